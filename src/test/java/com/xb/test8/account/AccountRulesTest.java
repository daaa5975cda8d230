/*
 * Checks the rules the account screens rest on, one at a time: which register tab shows and which
 * field a code request reads, the order of the input checks, the code button's countdown, a login
 * with no reachable server, the drawer after logout, and the camera permission. Screens are opened
 * as a user would open them, through the AccountTestBase helpers and the local ApiServer from
 * TestApp. Refused input is judged by the toast it leaves; the toast is read right after the tap
 * and a looper idle, with no HTTP wait. Where many seconds must pass, the main looper's clock is
 * moved with idleFor instead of sleeping.
 */
package com.xb.test8.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.sunshine.retrofit.RequestBuilder;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.ui.MainActivity;
import com.xb.test8.ui.login.FindUserActivity;
import com.xb.test8.ui.login.LoginActivity;
import com.xb.test8.ui.login.RegisterActivity;
import com.xb.test8.ui.me.MyInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** The account rules the screens rest on: tabs, input checks, the countdown, failures, the drawer header, the camera. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends AccountTestBase {

	/**
	 * The chain settles 300 ms for the app, then 100 ms for the login screen and 100 ms for the
	 * register screen.
	 */
	private static RegisterActivity openRegister() throws Exception {
		return openFromLogin(openLogin(startMainActivity(300)), R.id.tv_register, RegisterActivity.class);
	}

	/** A tap on button, which the screen refuses with expectedToast. */
	private static void tapAndExpect(Activity page, int button, String expectedToast) {
		// click idles the main looper after the tap, so anything the tap posts has already run
		// when the toast is read.
		click(page, button);
		// toast() gives the latest toast of the whole test, not only one from this tap.
		assertEquals(expectedToast, toast());
	}

	/** Types text into field, then as tapAndExpect. */
	private static void typeTapAndExpect(Activity page, int field, String text, int button, String expectedToast) {
		type(page, field, text);
		tapAndExpect(page, button, expectedToast);
	}

	@Test
	public void registerOpensOnThePhoneTabAndTheTabsSwitchTheAccountField() throws Exception {
		RegisterActivity register = openRegister();
		assertTrue(register.findViewById(R.id.tv_tab1).isSelected());
		assertEquals(View.VISIBLE, register.findViewById(R.id.rl_phone).getVisibility());
		assertEquals(View.GONE, register.findViewById(R.id.rl_email).getVisibility());
		// The tab shown at the start is the one the code request reads.
		type(register, R.id.et_username, "13900000001");
		click(register, R.id.btn_get_vcode);
		settle(500);
		assertEquals("获取成功，请留意短信息。", toast());
		// A code issued for the phone number proves that the phone field was the one read.
		assertNotNull(server.lastCode("13900000001"));

		// The email tab swaps everything: the selected tab, which underline shows, and which
		// account field shows.
		click(register, R.id.rl_tab2);
		assertTrue(register.findViewById(R.id.tv_tab2).isSelected());
		assertFalse(register.findViewById(R.id.tv_tab1).isSelected());
		assertEquals(View.VISIBLE, register.findViewById(R.id.b_line2).getVisibility());
		assertEquals(View.INVISIBLE, register.findViewById(R.id.b_line1).getVisibility());
		assertEquals(View.GONE, register.findViewById(R.id.rl_phone).getVisibility());
		assertEquals(View.VISIBLE, register.findViewById(R.id.rl_email).getVisibility());

		// Going back to the first tab restores the phone field.
		click(register, R.id.rl_tab1);
		assertEquals(View.VISIBLE, register.findViewById(R.id.rl_phone).getVisibility());
		assertEquals(View.GONE, register.findViewById(R.id.rl_email).getVisibility());
	}

	@Test
	public void registerChecksEachFieldInOrderAndShowsARefusedCode() throws Exception {
		RegisterActivity register = openRegister();
		click(register, R.id.rl_tab2);
		// An empty email is refused first; a malformed one is then refused by both the code button
		// and the register button.
		tapAndExpect(register, R.id.btn_get_vcode, "请输入邮箱地址");
		typeTapAndExpect(register, R.id.et_email, "not-an-email", R.id.btn_get_vcode, "请输入合法的邮箱地址");
		tapAndExpect(register, R.id.btn_register, "请输入合法的邮箱地址");
		// After 300 ms the server still holds no code for the malformed address, so the refusal
		// never sent a request.
		settle(300);
		assertNull(server.lastCode("not-an-email"));

		// Each register tap stops at the first empty field, in this order: nickname, then
		// password, then code.
		typeTapAndExpect(register, R.id.et_email, "a@example.com", R.id.btn_register, "请输入昵称");
		typeTapAndExpect(register, R.id.et_nickname, "甲", R.id.btn_register, "请输入密码");
		typeTapAndExpect(register, R.id.et_password, "pw", R.id.btn_register, "请输验证码");
		// A code the server never issued passes the local checks and is refused by the server; the
		// screen stays open.
		type(register, R.id.et_validCode, "000000");
		click(register, R.id.btn_register);
		settle(500);
		assertEquals("验证码错误", toast());
		assertFalse(register.isFinishing());
	}

	@Test
	public void loginAndResetCheckTheirFields() throws Exception {
		LoginActivity login = openLogin(startMainActivity(300));
		tapAndExpect(login, R.id.btn_login, "请输入用户名.");
		typeTapAndExpect(login, R.id.et_username, PHONE, R.id.btn_login, "请输入密码.");

		FindUserActivity find = openFromLogin(login, R.id.tv_findPwd, FindUserActivity.class);
		// The reset screen opens on its phone tab, so a tap with nothing typed asks for the phone
		// number.
		tapAndExpect(find, R.id.btn_get_vcode, "请输入手机号");
		click(find, R.id.rl_tab2);
		// On the email tab the update button checks the address format, then the code, then the
		// password; this puts the code before the password, unlike register.
		typeTapAndExpect(find, R.id.et_email, "bad@", R.id.btn_uptUserPwd, "请输入合法的邮箱地址");
		typeTapAndExpect(find, R.id.et_email, "demo@example.com", R.id.btn_uptUserPwd, "请输验证码");
		typeTapAndExpect(find, R.id.et_validCode, "123", R.id.btn_uptUserPwd, "请输入密码");
	}

	/**
	 * PHONE is the account the login tests use, so the server refuses a new code for it; the
	 * button still disables and counts down.
	 */
	@Test
	public void theCodeButtonCountsDownEvenWhenTheServerRefuses() throws Exception {
		RegisterActivity register = openRegister();
		Button button = (Button) register.findViewById(R.id.btn_get_vcode);
		type(register, R.id.et_username, PHONE);
		click(register, R.id.btn_get_vcode);
		settle(500);
		assertEquals("该账号已注册", toast());
		assertFalse(button.isEnabled());
		// After the 500 ms settle the label reads 59 or 60 seconds, depending on whether the first
		// tick has run.
		assertTrue(button.getText().toString(), button.getText().toString().matches("\\((59|60)s\\)后再获取"));
		// idleFor moves only the looper clock, with no sleep; 30 seconds later the label reads 29
		// or 30.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(button.getText().toString(), button.getText().toString().matches("\\((29|30)s\\)后再获取"));
		// 31 more seconds, 61 in all, pass the end of the countdown, so the button is enabled
		// again and relabelled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("重新获取", button.getText().toString());
		assertTrue(button.isEnabled());
	}

	@Test
	public void aLoginThatCannotReachTheServerHidesTheDialog() throws Exception {
		LoginActivity login = openLogin(startMainActivity(300));
		// The client this login goes through is pointed at port 1 instead of the test server, so
		// the request fails.
		RequestBuilder.setBaseUrl("http://127.0.0.1:1/api/");
		logIn(login, PHONE, PASSWORD);
		assertEquals("服务请求失败，请稍后重试.", toast());
		assertFalse(waitDialogShowing());
		// The failure leaves the app logged out.
		assertFalse(AppContext.getInstance().isLogin());
	}

	@Test
	public void theDrawerHeaderFollowsLoginAndLogout() throws Exception {
		MainActivity main = startMainActivity(300);
		logIn(openLogin(main), PHONE, PASSWORD);
		click(main, R.id.iv_avatar);
		// Reaching MyInfoActivity from the avatar shows the login took effect before logout is
		// tested.
		nextActivity(main, MyInfoActivity.class, 100);

		click(main, R.id.menu_item_logout);
		// The settle lets the logout confirm dialog show before its positive button is tapped.
		settle(400);
		((android.support.v7.app.AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(300);
		assertFalse(AppContext.getInstance().isLogin());
		assertEquals(main.getString(R.string.account_login_prompt), text(main, R.id.tv_name));
		// avatarUrl is null when the avatar view holds no Glide request tag.
		assertNull(avatarUrl(main.findViewById(R.id.iv_avatar)));
		// openLogin asserts that the avatar now starts a LoginActivity again.
		openLogin(main);
	}

	@Test
	public void theCameraAsksForItsPermissionThenCropsThePhoto() throws Exception {
		MainActivity main = startMainActivity(300);
		logIn(openLogin(main), PHONE, PASSWORD);
		click(main, R.id.iv_avatar);
		MyInfoActivity info = nextActivity(main, MyInfoActivity.class, 100);
		click(info, R.id.rl_avater);
		// chooseItem(1) picks the camera entry, which asks for camera and both storage permissions
		// under request code 100.
		chooseItem(1);
		String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE};
		assertEquals(100, shadowOf(info).getLastRequestedPermission().requestCode);
		int denied = PackageManager.PERMISSION_DENIED;
		info.onRequestPermissionsResult(100, perms, new int[]{denied, denied, denied});
		assertEquals(info.getString(R.string.required_camera_tip), toast());
		// With all three denied there is only the toast; nextForResult finds no capture intent,
		// because it skips the permission request.
		assertNull(nextForResult(info));

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
		int granted = PackageManager.PERMISSION_GRANTED;
		info.onRequestPermissionsResult(100, perms, new int[]{granted, granted, granted});
		Intent capture = nextForResult(info);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The capture writes to EXTRA_OUTPUT, so a PNG must exist there before the result comes
		// back.
		AccountJobsTest.png(new File(photo.getPath()));
		shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
		Intent crop = nextForResult(info);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop is asked to work on the captured photo's own Uri.
		assertEquals(photo, crop.getData());
	}
}
