/*
 * Shows the logged-in user's profile (avatar, school, nickname and gender) and lets the user
 * change the nickname and gender through dialogs and replace the avatar. initData shows the cached
 * login user at once and then refreshes it from the server. Replacing the avatar is a chain of
 * activity results. An album pick (request 2) or a camera capture (REQUEST_CAMERA) sets imageUri
 * and starts a crop, the crop (REQUEST_CROP) writes to cropFile, and uploadAvatar sends that file.
 * A permission request can break the chain; onPermissionsGranted resumes it from imageUri or
 * starts the camera again.
 */
package com.xb.test8.ui.me;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sunshine.retrofit.callback.ResponseCallback;
import com.norvivel.core.StorageDirs;
import com.norvivel.core.bean.User;
import com.norvivel.core.utils.AlertDialogs;
import com.norvivel.core.utils.FileUtils;
import com.norvivel.core.utils.ImageUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.ToastUtils;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.model.RespAvater;
import com.xb.test8.model.RespLogon;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.base.BaseActivity;
import com.xb.test8.utils.CameraUtils;
import com.xb.test8.widget.AvatarView;
import com.xb.test8.widget.EmptyLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Permission results reach the PermissionCallbacks methods below because
 * onRequestPermissionsResult forwards them to EasyPermissions.
 */
public class MyInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request codes for startActivityForResult. The album pick uses the literal 2, so that value
     * must stay distinct from these two.
     */
    public static final int REQUEST_CROP = 0;
    public static final int REQUEST_CAMERA = 1;
    /**
     * These permission request codes are compared in onPermissionsGranted to decide which blocked
     * step to resume.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 200;
    private static final int REQUEST_CAMERA_PERMISSION = 100;

    /**
     * Starts as the cached login user and is replaced by each successful server answer.
     * showUserInfo and the dialogs read it without a null check; only onAvatarClicked tests it.
     */
    private User currentUser;

    @BindView(R.id.iv_avatar)
    AvatarView mUserFace;

    @BindView(R.id.tv_schoolName)
    TextView mSchool;

    @BindView(R.id.tv_nickname)
    TextView mNickName;

    @BindView(R.id.tv_gender)
    TextView mGender;

    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;

    /**
     * imageUri holds the picked or captured image, kept so that a crop held up by the storage
     * permission request can be resumed later; cropUri is the crop's destination.
     */
    private Uri imageUri;
    private Uri cropUri;

    private Bitmap avatarBitmap;
    /**
     * Used both as the crop's output width and height and as the decode bounds in uploadAvatar, so
     * changing it affects both.
     */
    private static final int AVATAR_SIZE = 200;
    /**
     * Set by createCropOutputUri just before each crop starts, and read by uploadAvatar after the
     * crop returns.
     */
    private String cropPath;
    private File cropFile;
    /**
     * The camera path is also stored as a preference, so onActivityResult can rebuild the image
     * URI when cameraFile is null.
     */
    private String cameraPath;
    private File cameraFile;
    /**
     * Computed once when the class loads; the trailing slash lets a file name be appended
     * directly.
     */
    private static final String portraitDir = StorageDirs.getPath("portrait") + "/";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_info;
    }

    @Override
    public void bindListeners() {
        // Tapping the error layout retries the server fetch.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUserInfo();
            }
        });
    }

    @Override
    public void initData() {

        // The cached user is drawn first, so the screen has content before the network answer
        // arrives.
        currentUser = AppContext.getInstance().getLoginUser();
        showUserInfo();
        loadUserInfo();
    }

    public void loadUserInfo() {
        // On success this replaces currentUser, stores only the avatar as an app property,
        // broadcasts the refresh action and redraws. A failure leaves the cached user on screen.
        ApiClient.fetchUserInfo(new ResponseCallback<RespLogon>() {
            @Override
            public void onSuccess(RespLogon obj) {
                if (obj.OK()) {
                    currentUser = obj.getRs();
                    AppContext.setProperty("user.avatar", currentUser.getAvatar());
                    sendBroadcast(new Intent("com.unipus.training.notify.view.refresh.avater"));
                    showUserInfo();
                } else {
                    AppContext.showToast(obj.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    public void showUserInfo() {
        mUserFace.setAvatarUrl(currentUser.getAvatar());
        mSchool.setText(currentUser.getSchoolName());
        mNickName.setText(currentUser.getNickname());
        mGender.setText(currentUser.getGenderString());

        // The title is set again on every redraw.
        getTitleBar().setTitle("个人信息");
    }

    @Override
    @OnClick({R.id.iv_avatar, R.id.rl_avater, R.id.rl_nickname, R.id.rl_gender})
    public void onClick(View v) {
        // The avatar image and the avatar row lead to the same flow.
        switch (v.getId()) {
            case R.id.iv_avatar:
            case R.id.rl_avater:
                onAvatarClicked();
                break;
            case R.id.rl_nickname:
                showNicknameEditor();
                break;
            case R.id.rl_gender:
                showGenderPicker();
                break;
        }
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    /**
     * The options follow User's gender codes: option 0 is GENDER_MALE (1), option 1 GENDER_FEMALE
     * (2).
     */
    private void showGenderPicker() {
        final String[] options = {"男", "女"};
        AlertDialogs.createSingleChoiceDialog(this, "性别", options, currentUser.getGender() - 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the request starts, so it closes whatever
                        // the server answers.
                        dialog.dismiss();
                        updateUserInfo(null, which + 1);
                    }
                }).show();
    }

    private void showNicknameEditor() {
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setText(currentUser.getNickname());
        // Puts the cursor after the current nickname.
        input.setSelection(input.length());
        AlertDialogs.createViewDialog(this, input, "修改昵称", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The input is trimmed, so a whitespace-only name counts as empty and only shows a
                // prompt. An unchanged name sends no request.
                String nickname = input.getText().toString().trim();
                if (StringUtils.isEmpty(nickname)) {
                    AppContext.showToast("请输入昵称");
                } else if (!nickname.equals(currentUser.getNickname())) {
                    updateUserInfo(nickname, null);
                }
            }
        }).show();
    }

    /**
     * Sends the change to the server (null fields stay as they are); the user it answers with is
     * shown, saved as the login user and broadcast, so the drawer shows the new name too.
     */
    private void updateUserInfo(String nickname, Integer gender) {
        ApiClient.updateUser(nickname, gender, new ResponseCallback<RespLogon>() {
            @Override
            public void onSuccess(RespLogon obj) {
                if (obj.OK()) {
                    currentUser = obj.getRs();
                    AppContext.getInstance().saveUserInfo(currentUser);
                    sendBroadcast(new Intent("com.unipus.training.notify.view.refresh.avater"));
                    showUserInfo();
                } else {
                    AppContext.showToast(obj.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // The screen keeps the previous values; only a toast reports the failure.
                AppContext.showToast("服务请求失败，请稍后重试.");
            }
        });
    }


    public void onAvatarClicked() {
        // The avatar options are offered only once a user is loaded.
        if (currentUser == null) {
            AppContext.showToast("");
        } else {
            showAvatarOptions();
        }
    }

    /**
     * Runs after a successful crop. Decoding the crop at AVATAR_SIZE bounds checks that it holds a
     * readable image; the file itself is uploaded, not the bitmap.
     */
    private void uploadAvatar() {
        // cropPath is tested first, so cropFile.exists() is reached only after createCropOutputUri
        // has set both.
        if (!StringUtils.isEmpty(cropPath) && cropFile.exists()) {
            avatarBitmap = ImageUtils.loadBitmap(cropPath,AVATAR_SIZE,AVATAR_SIZE);
        } else {
            AppContext.showToast("头像不存在，上传失败");
            return;
        }
        // avatarBitmap was just loaded from the current crop; it is null if the file did not
        // decode.
        if (avatarBitmap != null) {
            // The wait dialog is hidden on every exit: server answer, request failure, or
            // FileNotFoundException.
            showWaitDialog("正在上传头像...");
            try {
                ApiClient.uploadFile(cropFile, new ResponseCallback<RespAvater>() {
                    @Override
                    public void onSuccess(RespAvater obj) {
                        if (obj.OK()) {
                            AppContext.showToast("更换成功");
                            // The returned URL updates the view, the in-memory user and the saved
                            // login user, and the broadcast notifies other screens.
                            mUserFace.setAvatarUrl(obj.getRs().getAvatarUrl());
                            currentUser.setAvatar(obj.getRs().getAvatarUrl());
                            AppContext.getInstance().saveUserInfo(currentUser);
                            sendBroadcast(new Intent("com.unipus.training.notify.view.refresh.avater"));
                        } else {
                            AppContext.showToast(obj.getMsg());
                        }
                        hideWaitDialog();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showToast("更换头像失败");
                        hideWaitDialog();
                    }
                });
            } catch (FileNotFoundException e) {
                hideWaitDialog();
                AppContext.showToast("头像不存在，上传失败");
            }
        }
    }

    private void showAvatarOptions() {
        final String[] options = {"从相册选择", "拍照"};
        AlertDialogs.createListDialog(this, "更换头像", options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the list index: 0 opens the album and 1 the camera.
                chooseAvatarSource(which);
            }
        }).show();
    }

    private void chooseAvatarSource(int which) {
        switch (which) {
            case 0:
                openAlbum();//相册
                break;
            case 1:
                openCameraWithPermission();
                break;
        }
    }
    /** 打开相机拍照 */
    private void openCamera() {
        try {
            // The file is created through CameraUtils from the user's open id. Its path is saved
            // as a preference before launching, so onActivityResult can recover it.
            cameraFile = CameraUtils.createImageFile(this, currentUser.getOpenId());
            cameraPath = cameraFile.getAbsolutePath();
            AppContext.setPreference("camera_cache_temp", cameraPath);
            Uri photoUri = Uri.fromFile(cameraFile);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            captureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, photoUri);
            startActivityForResult(captureIntent, REQUEST_CAMERA);
        } catch (Exception e) {
            Toast.makeText(this, "拍照无法完成初始化,请正确授权.", Toast.LENGTH_LONG).show();
        }
    }

    /** 打开相册图片 */
    private void openAlbum() {
        // Below API 19 this uses ACTION_GET_CONTENT, otherwise ACTION_PICK on external images.
        // Both go through a chooser and return with request code 2.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(pickIntent, "选择图片"), 2);
        }
    }

    /**
     * Returns a file URI in portraitDir named app_learning_crop_ plus a yyyyMMddHHmmss timestamp
     * plus the source's extension, or png when none is found. It also sets cropPath, cropFile and
     * cropUri as a side effect. Without mounted external storage it shows a toast and returns
     * null.
     */
    private Uri createCropOutputUri(Uri orgUri) {
        Uri out = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            final File dir = new File(portraitDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String timestamp = sdf.format(new Date());
            // The source path is resolved by getImagePath first, then by getImageAbsolutePath with
            // this context when the first gives nothing.
            String orgPath = ImageUtils.getImagePath(orgUri);
            if (StringUtils.isEmpty(orgPath)){
                orgPath = ImageUtils.getImageAbsolutePath(this, orgUri);
            }
            String suffix = FileUtils.getFileExtension(orgPath);
            suffix = StringUtils.isEmpty(suffix)?"png":suffix;
            String filename = "app_learning_crop_" + timestamp + "." + suffix;
            cropPath = portraitDir + filename;
            cropFile = new File(cropPath);
            cropUri = Uri.fromFile(cropFile);
            out = cropUri;
        } else {
            AppContext.showToast("无法保存上传的头像，请检查SD卡是否挂载");
        }
        return out;
    }

    /**
     * The crop needs both storage permissions. Without them it requests them, and
     * onPermissionsGranted later calls it again with imageUri, which is why callers set imageUri
     * before calling.
     */
    private void cropImage(Uri uri) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            try {
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(uri, "image/*");
                // The output URI is created here, so cropPath points at this crop when
                // REQUEST_CROP returns.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutputUri(uri));
                intent.putExtra("crop", "true");
                // Requests a 1:1 crop scaled to an AVATAR_SIZE square, scaling small images up.
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", AVATAR_SIZE);
                intent.putExtra("outputY", AVATAR_SIZE);
                intent.putExtra("scale", true);
                intent.putExtra("scaleUpIfNeeded", true);
                startActivityForResult(intent, REQUEST_CROP);
            } catch (Exception e) {
                Toast.makeText(this, "裁剪无法完成初始化,请正确授权.", Toast.LENGTH_LONG).show();
            }
        } else {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }

    /**
     * The camera flow needs camera access plus both storage permissions. After a request, a grant
     * resumes through onPermissionsGranted calling openCamera.
     */
    private void openCameraWithPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                openCamera();
            } catch (Exception e) {
                Toast.makeText(this, "相机无法完成初始化,请正确授权.", Toast.LENGTH_LONG).show();
            }
        } else { // 未授权申请授权
            ActivityCompat.requestPermissions(this, perms, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The album tip is the default; it stays when the first denied permission is
        // WRITE_EXTERNAL_STORAGE, so only a first-denied CAMERA changes the text.
        int tipResId = R.string.required_album_tip;
        // Picks the tip text from the first denied permission.
        if (perms.get(0).equals(Manifest.permission.CAMERA)) {
            tipResId = R.string.required_camera_tip;
        } else if (perms.get(0).equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            tipResId = R.string.required_album_tip;
        }
        AppContext.showToast(getString(tipResId));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Resumes the step that was blocked by the permission request, using the state saved
        // before asking; the crop only once both storage permissions are granted, as cropImage
        // would otherwise ask again.
        if (requestCode==REQUEST_STORAGE_PERMISSION && EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            cropImage(imageUri);
        }
        else if (requestCode==REQUEST_CAMERA_PERMISSION){
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions turns the raw results into calls to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which stops the avatar chain at that step.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // Prefers the in-memory file; otherwise it rebuilds the path from the
                    // preference saved in openCamera.
                    if (cameraFile != null && cameraFile.exists()) {
                        imageUri = Uri.fromFile(cameraFile);
                    } else {
                        cameraPath = AppContext.getPreference("camera_cache_temp", cameraPath);
                        imageUri = Uri.fromFile(new File(cameraPath));
                    }
                    //裁剪
                    cropImage(imageUri);
                    break;
                case 2:
                    // The URI of the picked image; it is kept in imageUri in case the crop has to
                    // wait for permissions.
                    imageUri = data.getData();
                    //裁剪
                    cropImage(imageUri);
                    break;
                case REQUEST_CROP:
                    // The upload reads cropFile set before the crop, not the data returned in the
                    // intent.
                    uploadAvatar();
                    break;
            }
        }
    }
}
