/*
 * Base activity for screens that take photos or pick them from a gallery. It asks for the camera
 * or storage permission, starts the capture, picker or crop activity, then compresses the images
 * and hands the new paths to the subclass through ZipStrIsFinish or ZipStrsIsFinish. The capture
 * target fileName, the crop target cropPath and the paths waiting on a permission answer are kept
 * in fields between launch and result, so showPhotos and SaveCropPic belong after their own
 * launch. Files go to an "images" folder in the internal cache and are shared with other apps
 * through FileProvider.
 */
package com.obmelio.jimeijia.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.tikt.addphotowithgridview.AddPhotosGridView;
import com.tikt.selectphotos.SelectPhotosActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 拍照、相册选图、裁剪与压缩的公用Activity
 */
public abstract class BasePhotoActivity extends BaseAppActivity {

    /** 拍照的请求码 */
    protected int REQ_Camear = 1001;
    /** 相册选图返回的结果码，选中的路径在 "pic_list" */
    protected int REQ_Photos = 1002;
    /** 拍照输出的文件路径 */
    protected String fileName;
    /**
     * Set only when the storage permission must first be requested, so startPicker still gets the
     * caller's paths once the grant arrives.
     */
    private String[] pendingPaths;
    /**
     * Output file of the last StartCrop; SaveCropPic compresses whatever this names.
     */
    private String cropPath;

    /**
     * Receives the compressed path of one camera photo, or the original path if compression
     * failed.
     */
    protected abstract void ZipStrIsFinish(String photo);

    /**
     * Receives one path per picked image, in the same order as the picked paths.
     */
    protected abstract void ZipStrsIsFinish(String[] newpath);

    protected void afterRemovePicClick(int position) {
    }

    /**
     * Called by removePic after the user confirms the delete dialog.
     */
    protected void afterRemovePicClick(int position, int blockIndex) {
    }

    protected void requestCameraAccess() {
        // REQ_Camear serves both as the permission request code and as the capture request code.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQ_Camear);
        } else {
            startCamera();
        }
    }

    protected void requestPictureAccess(String[] currentPaths) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pendingPaths = currentPaths;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_Photos);
        } else {
            startPicker(currentPaths);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, as each request here asks for one permission; an
        // empty array, as after an interrupted request, counts as denied and shows the toast for
        // any request code.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showToast(this, "没有权限，请在设置中开启");
        } else if (requestCode == REQ_Camear) {
            startCamera();
        } else if (requestCode == REQ_Photos) {
            startPicker(pendingPaths);
        }
    }

    private void startCamera() {
        File file = newImageFile("camera_");
        // Stored before launching so showPhotos can find the file once the camera returns.
        fileName = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(file));
        // The camera app needs write access to the FileProvider URI to store the image there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQ_Camear);
    }

    private void startPicker(String[] currentPaths) {
        Intent intent = new Intent(this, SelectPhotosActivity.class);
        intent.putExtra("pic_list", currentPaths);
        // The picker gets REQ_Photos both as its request code and as the result code to answer
        // with.
        intent.putExtra("result_code", REQ_Photos);
        startActivityForResult(intent, REQ_Photos);
    }

    /** 拍照完成：加入列表、刷新、压缩 */
    protected void showPhotos(AddPhotosGridView grid, List list) {
        list.add(fileName);
        grid.refreshImgsList(list);
        // Compression runs on the calling thread before the callback fires.
        ZipStrIsFinish(compress(fileName));
    }

    /** 相册选图完成：选中的全部路径替换列表、刷新、压缩 */
    protected void showPictrues(AddPhotosGridView grid, String[] paths, List list) {
        // The picked set replaces the list, so earlier paths not picked again are dropped; an
        // empty array gives an empty list and an empty callback array.
        list.clear();
        String[] zipped = new String[paths.length];
        for (int i = 0; i < paths.length; i++) {
            list.add(paths[i]);
            zipped[i] = compress(paths[i]);
        }
        grid.refreshImgsList(list);
        ZipStrsIsFinish(zipped);
    }

    protected void removePic(final int picPosition, final int blockIndex) {
        new AlertDialog.Builder(this)
                .setMessage("确定删除这张图片吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        afterRemovePicClick(picPosition, blockIndex);
                    }
                })
                .show();
    }

    /** 裁剪图片，结果以请求码69返回 */
    protected void StartCrop(Activity activity, String sourcePath, int index) {
        File out = newImageFile("crop_" + index + "_");
        cropPath = out.getAbsolutePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fileUri(new File(sourcePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(out));
        // The crop activity must read the source and write the output, hence both grants.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The request goes through the given activity, so the result with code 69 arrives there.
        activity.startActivityForResult(intent, 69);
    }

    /** 裁剪结果压缩后的文件路径 */
    protected String SaveCropPic(Intent data, int index) {
        // Compresses the file named by the last StartCrop, so call it once that crop has returned.
        return compress(cropPath);
    }

    private Uri fileUri(File file) {
        // The authority is the package name plus ".fileprovider"; a provider with that authority
        // whose paths cover the cache "images" folder must be declared, or getUriForFile throws.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }

    private File newImageFile(String prefix) {
        File dir = new File(getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    /** 压缩到最长边1080以内的JPEG，失败时返回原路径 */
    private String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longest side fits: for 4000×3000, 4000/1 and 4000/2
        // exceed 1080, 4000/4=1000 does not, so it decodes at 1000×750. If the bounds decode fails
        // the sizes are -1 and the loop stops at once.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1080) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            // An unreadable or non-image file is handed back unchanged.
            return path;
        }
        File out = newImageFile("zip_");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // JPEG at quality 80; on a write error the original path is returned instead of the
            // partly written file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }
}
