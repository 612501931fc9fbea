/*
 * Shows EmotListBean entries as full-screen zoomable pages in a ViewPager, one PhotoView per page,
 * with Glide loading the entry's URL into it. Tapping any page finishes the host activity.
 * instantiateItem adds each page to the container and destroyItem removes it, and POSITION_NONE
 * makes the pager rebuild every page after a data change. changeHead downloads an image URL and
 * saves it as a JPEG in a "mofa" folder under external storage, then asks the media scanner to
 * index it.
 */
package com.example.mofajingling.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.example.mofajingling.bean.EmotListBean;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class MyShowImageAdapter extends PagerAdapter {

    public static final String TAG = "MyShowImageAdapter";
    private AppCompatActivity activity;
    /**
     * May be null; getCount then reports no pages.
     */
    private List<EmotListBean.DataBean.ListBean> imageUrls;
    private Bitmap bitmap;

    private final int type;//1,2视频
    public MyShowImageAdapter(List<EmotListBean.DataBean.ListBean> data, AppCompatActivity context, int type) {
        this.imageUrls = data;
        this.activity = context;
        this.type = type;
    }
    /**
     * Each instantiateItem overwrites this, so it holds the URL of the last page built, not of the
     * page on screen.
     */
    private String url;

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //创建要显示的页面对象，此方法类似onCreate

        url = imageUrls.get(position).getUrl();
        // Pages are built in code with no layout; PhotoView adds pinch and double-tap zoom to an
        // ImageView.
        PhotoView view = new PhotoView(activity);
        Log.e("tag", "instantiateItem: "+ url );
        Glide.with(activity).load(url).into(view);
        // destroyItem later removes this same view from the container.
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the image, zoomed or not, closes the viewer.
                activity.finish();
            }
        });
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return view;
    }

    public void changeHead(String url) {
        // getBitmap reads the network on the calling thread; a null result from any failure skips
        // the save.
        Bitmap bitmap = getBitmap(url);
        if (bitmap != null) {
            // The save and its Toast run on the UI thread.
            activity.runOnUiThread(() -> saveImageToGallery(activity, bitmap));
        }
    }

    public static void saveImageToGallery(Context context, Bitmap bmp) {
        //生成路径
        File root = Environment.getExternalStorageDirectory();
        File myFile = new File(root, "mofa");
        if (!myFile.exists()) {
            // If the folder cannot be made, opening the file below throws and the method returns
            // without saving.
            myFile.mkdir();
        }
        String dirName = myFile.getPath();

        //文件名为时间
        long timeStamp = System.currentTimeMillis();
        // Each save is named by the current time in milliseconds plus ".jpg".
        String fileName = timeStamp + ".jpg";

        //新建文件
        File file = new File(dirName, fileName);
        //打开文件输出流
        try (FileOutputStream fos = new FileOutputStream(file)) {
            //生成图片文件
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            Log.e("tag", "saveImageToGallery: "+file.getName() );
            //相当于刷新缓冲区
            fos.flush();
            //关闭输出流
            fos.close();
        } catch (FileNotFoundException e) {
            // Both failures return before the broadcast and the Toast, so a failed save shows
            // nothing to the user.
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // 发送广播通知更新图库，这样系统图库可以很快的发现照片
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));

        //提示保存成功
        Toast.makeText(context, "图片保存至", Toast.LENGTH_SHORT).show();
    }

    //获取图片的bitmap文件
    public Bitmap getBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            // Asking for a header opens the connection, so the connect() below is ignored as a
            // repeat call.
            int length = conn.getContentLength();
            conn.connect();
            is = conn.getInputStream();//获取输入流
            // the content length is -1 when the server does not send it
            bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            // decodeStream gives null for data that is not an image, and that null is returned as
            // is.
            bitmap = BitmapFactory.decodeStream(bis);

            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //获取当前有multiple 存在 的 view 的 个数。
    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    //判断 view 和 object 是不是同一个对象
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that no old page survives a notifyDataSetChanged, so all
        // pages are rebuilt from the current list.
        return POSITION_NONE;
    }
    //负责从一个容器中移除一个指定position的page
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
