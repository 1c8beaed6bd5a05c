/*
 * The start: runs the app's launcher activity under Robolectric (the host here), with the feed
 * stand-in up, and leaves a screenshot of what it shows in target/lockscreen.png.
 * Run it with: mvn test -Dtest=StartApp
 */
package launch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalbelio.fingerprint.lockscreen.prank.fack.ScreenSlideActivity;

import feedserver.FeedServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The host's media player plays whatever it is given.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		try (FeedServer feeds = FeedServer.start()) {
			Activity activity = Robolectric.setupActivity(ScreenSlideActivity.class);
			View screen = activity.getWindow().getDecorView();
			Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(shot));
			try (FileOutputStream out = new FileOutputStream("target/lockscreen.png")) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Lock screen shown; screenshot in target/lockscreen.png");
		}
	}
}
