package com.dalbelio.fingerprint.lockscreen.prank.fack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import feedserver.FeedServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Runs each test with the feed stand-in up and the host's media player playing what it is given. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** What the media player was given to play, in order. */
	static final List<String> played = new ArrayList<String>();

	private FeedServer feeds;

	@Before
	public void startHost() throws Exception {
		played.clear();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source.toString());
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		feeds = FeedServer.start();
	}

	@After
	public void stopHost() {
		feeds.close();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences pref() {
		return app().getSharedPreferences("MyPref", 0);
	}

	static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	static void offline() {
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Idles the main looper until done holds, for ten seconds at most. */
	static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle(0);
		}
		Assert.assertTrue(done.getAsBoolean());
	}

	private static String feedPort;

	/** A feed server that answers nothing until answerLate: the app's requests wait on it from now on. */
	static ServerSocket slowFeeds() throws IOException {
		ServerSocket slow = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		slow.setSoTimeout(10000);
		feedPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "" + slow.getLocalPort());
		return slow;
	}

	/** Answers the oldest waiting request with file of stubs/feeds; later requests go to the feed stand-in again. */
	static void answerLate(ServerSocket slow, String file) throws IOException {
		try (Socket request = slow.accept()) {
			System.setProperty("http.proxyPort", feedPort);
			BufferedReader in = new BufferedReader(new InputStreamReader(request.getInputStream()));
			while (!in.readLine().isEmpty()) {
			}
			OutputStream out = request.getOutputStream();
			out.write("HTTP/1.0 200 OK\r\n\r\n".getBytes());
			out.write(Files.readAllBytes(Paths.get("stubs", "feeds", file)));
		}
	}

	static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle(0);
	}

	/** The class name of the next activity that activity started, or null. */
	static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
