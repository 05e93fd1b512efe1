// Part of the GalleryFinal stand-in (no counterpart in the library): an invisible screen that asks the system's
// picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE) for images, copies each result to a file in the
// app's cache and hands the paths to GalleryFinal's waiting callback.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryPickActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MAX = "max";
    private static final int REQUEST_PICK = 1;

    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the picker was open: its result still comes to onActivityResult.
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full picture to a new media entry; without one it returns a small bitmap.
            try {
                cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new ContentValues());
            } catch (RuntimeException e) {
                cameraUri = null;
            }
            if (cameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            GalleryFinal.deliver(null, "没有可用的相册或相机");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<PhotoInfo> photos = null;
        String error = null;
        if (resultCode == RESULT_OK) {
            try {
                photos = getIntent().getBooleanExtra(EXTRA_CAMERA, false) ? fromCamera(data) : fromPicker(data);
                if (photos.isEmpty()) {
                    error = "没有取到图片";
                }
            } catch (IOException e) {
                error = "图片读取失败";
            }
        }
        if (cameraUri != null) {
            getContentResolver().delete(cameraUri, null, null);
        }
        GalleryFinal.deliver(error == null ? photos : null, error);
        finish();
    }

    private List<PhotoInfo> fromPicker(Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        List<PhotoInfo> photos = new ArrayList<>();
        for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
            photos.add(copy(uri, photos.size()));
        }
        return photos;
    }

    private List<PhotoInfo> fromCamera(Intent data) throws IOException {
        List<PhotoInfo> photos = new ArrayList<>();
        Object thumb = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        if (cameraUri != null) {
            photos.add(copy(cameraUri, 0));
        } else if (thumb instanceof Bitmap) {
            File file = newFile(0);
            OutputStream out = new FileOutputStream(file);
            ((Bitmap) thumb).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            photos.add(photo(file));
        }
        return photos;
    }

    private PhotoInfo copy(Uri uri, int index) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        File file = newFile(index);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return photo(file);
    }

    private File newFile(int index) {
        File dir = new File(getCacheDir(), "galleryfinal");
        dir.mkdirs();
        return new File(dir, "photo_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }

    private static PhotoInfo photo(File file) {
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(file.getAbsolutePath());
        return info;
    }
}
