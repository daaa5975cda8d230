/*
 * Drives whole account journeys through the local ApiServer that TestApp starts for each test:
 * registering by email, logging in from the drawer, resetting a password by phone and editing the
 * profile. Each test starts the main activity and walks the user's taps through the
 * AccountTestBase helpers. settle then lets real and looper time pass so the HTTP answers arrive,
 * and the test checks toasts, finishing activities and the drawer header of the same MainActivity.
 * Verification codes are read back from the server with lastCode, so the screens get the codes the
 * server actually issued.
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
import android.provider.MediaStore;
import android.widget.EditText;

import com.norvivel.core.bean.User;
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

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Jobs 5 to 8 from the app's start: login, register, reset password, my info. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AccountTestBase {

	/**
	 * The login screen stays alive under the register screen, so the new account logs in on that
	 * same LoginActivity once registration finishes.
	 */
	@Test
	public void registerByEmailWithTheIssuedCodeThenLogIn() throws Exception {
		MainActivity main = startMainActivity(300);
		LoginActivity login = openLogin(main);
		RegisterActivity register = openFromLogin(login, R.id.tv_register, RegisterActivity.class);

		// rl_tab2 switches to the email field; on the first tab the code request reads the phone
		// field instead.
		click(register, R.id.rl_tab2);
		type(register, R.id.et_email, "new@example.com");
		click(register, R.id.btn_get_vcode);
		// 500 ms passes in 50 ms sleeps, each followed by idling the main looper, so the request
		// reaches the server and its answer is posted back.
		settle(500);
		assertEquals("获取成功，请进入邮箱查看。", toast());
		// lastCode gives null when the server issued no code for that address, so the next
		// assertion proves the request got through.
		String code = server.lastCode("new@example.com");
		assertNotNull(code);

		type(register, R.id.et_nickname, "新用户");
		type(register, R.id.et_password, "secret1");
		type(register, R.id.et_validCode, code);
		click(register, R.id.btn_register);
		settle(500);
		assertEquals("注册成功", toast());
		// A successful registration finishes its own activity, leaving the login screen held in
		// login.
		assertTrue(register.isFinishing());

		logIn(login, "new@example.com", "secret1");
		assertTrue(login.isFinishing());
		// The drawer header of main shows the nickname entered at registration.
		assertEquals("新用户", text(main, R.id.tv_name));
	}

	@Test
	public void logInWrongThenRightShowsTheNameInTheDrawer() throws Exception {
		MainActivity main = startMainActivity(300);
		// With nobody logged in, the header shows the account_login_prompt string.
		assertEquals(main.getString(R.string.account_login_prompt), text(main, R.id.tv_name));
		LoginActivity login = openLogin(main);

		logIn(login, PHONE, "wrong");
		assertEquals("用户名或密码错误", toast());
		// waitDialogShowing looks at every shown dialog for a LoadingDialog still showing, so a
		// wait dialog left up after the refusal fails here.
		assertFalse(waitDialogShowing());
		assertFalse(login.isFinishing());

		logIn(login, PHONE, PASSWORD);
		assertTrue(login.isFinishing());
		// getNextStartedActivity also consumes the MainActivity intent the login screen started.
		assertEquals(MainActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("演示用户", text(main, R.id.tv_name));
		// The user saved in AppContext carries the phone number as its username.
		assertEquals(PHONE, AppContext.getInstance().getLoginUser().getUsername());
	}

	@Test
	public void resetPasswordByPhoneThenLogInWithTheNewOne() throws Exception {
		MainActivity main = startMainActivity(300);
		LoginActivity login = openLogin(main);
		FindUserActivity find = openFromLogin(login, R.id.tv_findPwd, FindUserActivity.class);

		type(find, R.id.et_username, PHONE);
		click(find, R.id.btn_get_vcode);
		settle(500);
		assertEquals("获取成功，请留意短信息。", toast());
		// The code is the one the server issued for this phone number.
		type(find, R.id.et_validCode, server.lastCode(PHONE));
		type(find, R.id.et_password, "654321");
		click(find, R.id.btn_uptUserPwd);
		settle(500);
		assertEquals("密码更新成功", toast());
		assertTrue(find.isFinishing());

		// Back on the login screen, which fills in the account of the reset.
		login.onResume();
		// onResume alone refills the username field with the reset account.
		assertEquals(PHONE, text(login, R.id.et_username));
		// The old PASSWORD must now be refused, proving the server stored the new password.
		logIn(login, PHONE, PASSWORD);
		assertEquals("用户名或密码错误", toast());
		logIn(login, PHONE, "654321");
		assertTrue(login.isFinishing());
		assertEquals("演示用户", text(main, R.id.tv_name));
	}

	@Test
	public void myInfoRefreshGenderNicknameAndAlbumAvatar() throws Exception {
		MainActivity main = startMainActivity(300);
		logIn(openLogin(main), PHONE, PASSWORD);
		// A stale saved user: the screen refreshes it from the server.
		User stale = AppContext.getInstance().getLoginUser();
		// Only the nickname is made stale, so the name shown next proves MyInfoActivity fetched
		// the user again.
		stale.setNickname("旧昵称");
		AppContext.getInstance().saveUserInfo(stale);
		click(main, R.id.iv_avatar);
		// peek reads the intent without consuming it; startActivity checks that it names
		// MyInfoActivity.
		Intent open = shadowOf(main).peekNextStartedActivity();
		MyInfoActivity info = startActivity(open, MyInfoActivity.class, 500);
		assertEquals("演示用户", text(info, R.id.tv_nickname));
		assertEquals("男", text(info, R.id.tv_gender));
		assertEquals("示范大学", text(info, R.id.tv_schoolName));

		click(info, R.id.rl_gender);
		// chooseItem(1) taps the second gender item; the server's answer updates both the label
		// and the saved user.
		chooseItem(1);
		settle(500);
		assertEquals("女", text(info, R.id.tv_gender));
		assertEquals(User.GENDER_FEMALE, AppContext.getInstance().getLoginUser().getGender());

		click(info, R.id.rl_nickname);
		// The nickname editor is the latest dialog; its first EditText gets the new name, and the
		// positive button sends it.
		android.support.v7.app.AlertDialog editor = (android.support.v7.app.AlertDialog) latestDialog();
		firstView(editor.getWindow().getDecorView(), EditText.class).setText("小明");
		editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(500);
		assertEquals("小明", text(info, R.id.tv_nickname));
		// The new nickname also reaches the drawer header of main.
		assertEquals("小明", text(main, R.id.tv_name));

		// Album, then the storage permission for the crop, then the crop and the upload.
		click(info, R.id.rl_avater);
		chooseItem(0);
		// nextForResult skips plain starts and permission requests, so this is the album pick.
		Intent album = nextForResult(info);
		File picked = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
		shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
		// The storage result is delivered by hand under request code 200, after the shadow
		// application has granted both permissions.
		info.onRequestPermissionsResult(200, storage,
				new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		Intent crop = nextForResult(info);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.fromFile(picked), crop.getData());
		// The crop writes to the Uri in EXTRA_OUTPUT, so a PNG must already exist at that path
		// when the crop result comes back.
		png(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// avatarUrl reads the model URL of the Glide request tagged on the view; before holds the
		// URL from before the upload.
		String before = avatarUrl(main.findViewById(R.id.iv_avatar));
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
		settle(800);
		assertEquals("更换成功", toast());
		String after = avatarUrl(main.findViewById(R.id.iv_avatar));
		assertNotEquals(before, after);
		assertTrue(after, after.matches("http://127\\.0\\.0\\.1:\\d+/api/file/avatar-1-\\d+\\.png"));
		// The info screen's avatar loads the same new URL as the drawer.
		assertEquals(after, avatarUrl(info.findViewById(R.id.iv_avatar)));
	}

	/**
	 * Writes a 300 by 300 RGB PNG at file, creating its folders first, and returns the same file
	 * so a caller can pass it on.
	 */
	static File png(File file) throws Exception {
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}
}
