/*
 * Checks the security screens. Choosing passcode or none stores ChangeStyle and opens a slide
 * screen where a fingerprint press writes none_passcode. The tests also cover the spinner for the
 * scan count and the security question whose stored answer lets the forgot-password screen back
 * in. The keys ChangeStyle, none_passcode, Security_Que and Security_Ans link these screens, so
 * each test stores the ones its screen reads before starting it.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SecurityTest extends AppTest {

	/** The name's colour until one is chosen. */
	static final int GRAY_WHITE = 0xFFE8E8E8;

	@Test
	public void passcodeChoiceOpensTheScreenWhereAScanTurnsSecurityOn() {
		Act_Screen_Security security = start(Act_Screen_Security.class);
		click(security, R.id.rel_passcode);
		assertEquals("passcode", pref().getString("ChangeStyle", null));
		assertEquals(ChangePasscodeSlideActivity.class.getName(), next(security));
		ChangePasscodeSlideActivity change = start(ChangePasscodeSlideActivity.class);
		// A press on the change screen's thumb turns security on and closes the screen without
		// opening another.
		UnlockTest.press(change.findViewById(R.id.imageViewThumb), 0);
		assertEquals("passcode", pref().getString("none_passcode", null));
		assertTrue(change.isFinishing());
		assertNull(next(change));
	}

	@Test
	public void noneChoiceOpensTheScreenWhereAScanTurnsSecurityOff() {
		// Both keys are set as after choosing a passcode, so the none screen has a security
		// setting to undo.
		pref().edit().putString("ChangeStyle", "passcode").putString("none_passcode", "passcode").commit();
		Act_Screen_Security security = start(Act_Screen_Security.class);
		click(security, R.id.rel_none);
		assertEquals(NonePasscodeSlideActivity.class.getName(), next(security));
		NonePasscodeSlideActivity none = start(NonePasscodeSlideActivity.class);
		assertEquals(GRAY_WHITE, ((TextView) none.findViewById(R.id.txt_custom)).getCurrentTextColor());
		UnlockTest.press(none.findViewById(R.id.imageViewThumb), 0);
		assertEquals("none", pref().getString("none_passcode", null));
		assertTrue(none.isFinishing());
	}

	@Test
	public void withoutAPasscodeStyleTheChangeScreensPlainPageJustCloses() {
		ChangePasscodeSlideActivity change = start(ChangePasscodeSlideActivity.class);
		// With no ChangeStyle stored, the change screen has no thumb on page zero, and sliding
		// there only closes it.
		assertNull(change.findViewById(R.id.imageViewThumb));
		assertEquals(GRAY_WHITE, ((TextView) change.findViewById(R.id.txt_custom)).getCurrentTextColor());
		LockScreenTest.slideToPageZero(change);
		assertTrue(change.isFinishing());
		assertNull(next(change));
	}

	@Test
	public void chosenScanCountIsStored() {
		Act_Security_Que count = start(Act_Security_Que.class);
		((Spinner) count.findViewById(R.id.spinner)).setSelection(3);
		// Idling lets the spinner's selection handling run before submit reads it.
		idle(0);
		click(count, R.id.btn_submit);
		// Position 3 stores a count of 4, so the stored count is the spinner position plus one.
		assertEquals(4, CommomPref.getcount(app()));
	}

	@Test
	public void securityQuestionLetsTheRightAnswerInWhateverItsCase() {
		SecurityPasscodeSlideActivity question = start(SecurityPasscodeSlideActivity.class);
		((Spinner) question.findViewById(R.id.spinner)).setSelection(1);
		idle(0);
		((EditText) question.findViewById(R.id.edt)).setText("Paris");
		click(question, R.id.btn_submit);

		Act_Forgot_Password forgot = start(Act_Forgot_Password.class);
		// The question chosen at spinner position 1 was stored and is shown back.
		assertEquals("In which city were you born?", ((TextView) forgot.findViewById(R.id.txt_Que)).getText().toString());
		((EditText) forgot.findViewById(R.id.edt)).setText("pARIS");
		// The saved answer has different letter case from this one, and it is still expected to
		// match, so the comparison ignores case.
		click(forgot, R.id.btn_submit);
		Intent choose = org.robolectric.Shadows.shadowOf(forgot).getNextStartedActivity();
		assertEquals(ChangePasscodeSlideActivity.class.getName(), choose.getComponent().getClassName());
		assertEquals("passcode", pref().getString("ChangeStyle", null));
		assertTrue(forgot.isFinishing());
	}

	@Test
	public void wrongAnswerOnlyToasts() {
		pref().edit().putString("Security_Que", "In which city were you born?").putString("Security_Ans", "Paris").commit();
		Act_Forgot_Password forgot = start(Act_Forgot_Password.class);
		((EditText) forgot.findViewById(R.id.edt)).setText("Rome");
		click(forgot, R.id.btn_submit);
		// A wrong answer only shows a toast. Nothing starts and the screen stays open.
		assertEquals("Oops !! wrong Passcode...!!", ShadowToast.getTextOfLatestToast());
		assertNull(next(forgot));
		assertFalse(forgot.isFinishing());
	}
}
