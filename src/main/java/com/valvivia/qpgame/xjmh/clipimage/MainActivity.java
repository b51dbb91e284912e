/*
 * Lets the user pick an image, shows it as a screen-wide square, and on confirm saves the centre
 * square as a PNG in app-private storage. The saved path goes back to the caller as the "path"
 * extra with RESULT_OK; a cancelled pick, an unreadable image or a failed write ends with
 * RESULT_CANCELED.
 */
package com.valvivia.qpgame.xjmh.clipimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 裁剪图片：确定后把方框中的正方形存为 PNG
 */
public class MainActivity extends Activity {
    /**
     * Stays null until a picked image decodes, and clip() relies on it being set.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker opens on every creation; the request code is not checked when the result
        // comes back.
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when the pick was cancelled, returned no data or could not be decoded; the
        // activity then closes with RESULT_CANCELED.
        if (bitmap == null) {
            cancel();
            return;
        }
        // The image view is a square as wide as the screen, so CENTER_CROP shows exactly the
        // centred square that clip() cuts out.
        int side = getResources().getDisplayMetrics().widthPixels;
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> clip());
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> cancel());
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(ok);
        buttons.addView(cancel);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Image first, buttons row second; the tests find the confirm button as child 0 of child
        // 1.
        layout.addView(imageView, side, side);
        layout.addView(buttons);
        setContentView(layout);
    }

    // 正中的正方形，即 centerCrop 方框所显示的
    private void clip() {
        // For a 40×30 image, side is 30, the x offset is (40-30)/2 = 5 and the y offset is 0, so
        // columns 5 to 34 are kept.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        // A millisecond timestamp in the name keeps each clip in a new file.
        File file = new File(getFilesDir(), "clip_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write reports a cancel instead of a path to a missing or partial file.
            cancel();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
