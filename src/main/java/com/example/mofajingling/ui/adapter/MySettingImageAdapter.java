/*
 * Pages through wallpaper URLs in a MyViewPager and plays the primary page's URL as looping video
 * behind its image. Each page is an item_setting layout with an image and a SurfaceView.
 * instantiateItem loads the image with Glide and tags the page view with its SurfaceHolder. When
 * the primary page changes, setPrimaryItem reads that tag, releases the static player, builds a
 * new one on the page's URL and prepares it asynchronously. onPrepared then starts playback and
 * hides that page's image. changeHead downloads a URL to a Bitmap and saves it as a JPEG in a
 * "mofa" folder under external storage.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.view.MyViewPager;
import com.example.mofajingling.view.PagerAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class MySettingImageAdapter extends PagerAdapter implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    public static final String TAG = "MySettingImageAdapter";
    private Activity activity;
    private List<String> imageUrls;
    private Bitmap bitmap;

    /**
     * Only the value 2 makes instantiateItem show the SurfaceView; any other value takes the image
     * branch.
     */
    private final int type;//1,2视频
    private final LayoutInflater layoutInflater;
    private int currentposition;
    /**
     * URL of the latest primary page, handed to the player as its data source.
     */
    private String vpath;
    /**
     * Surface of the page that was primary at the last player rebuild; comparing against it is how
     * setPrimaryItem tells repeat calls from a real page change.
     */
    private SurfaceHolder holders;
    /**
     * Because this is static, one player is shared by every instance. setPrimaryItem releases it
     * and assigns a new one when another page becomes primary.
     */
    public static MediaPlayer player;
    /**
     * This holds the image of the primary page, whose SurfaceHolder is holders. onPrepared hides
     * this view.
     */
    private ImageView wall_img;


    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        //在viewpager内容改变之后再调用，可以用来重置一些属性
        super.finishUpdate(container);
    }

    /**
     * data is held by reference and may be null, which getCount treats as zero pages.
     */
    public MySettingImageAdapter(List<String> data, Activity context, int type) {
        this.imageUrls = data;
        this.activity = context;
        this.type = type;

        layoutInflater = activity.getLayoutInflater();
    }

    public void setPosition(int currentitem) {
        currentposition = currentitem;
    }

    private String url;

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //创建要显示的页面对象，此方法类似onCreate

        View view = layoutInflater.inflate(R.layout.item_setting, null, false);
        SurfaceView video_view = view.findViewById(R.id.video_view);
        // This local shadows the wall_img field; the field is assigned only in setPrimaryItem.
        ImageView wall_img = view.findViewById(R.id.wall_img);
        //步骤一:显示视频需要通过SurfaceHolder已帮助实现
        SurfaceHolder mHolder = video_view.getHolder();
        // The field ends up holding the URL of the last page built, which need not be the page on
        // screen.
        url = imageUrls.get(position);

        // The image is shown for every type, so a video page shows what Glide loads from the URL
        // until onPrepared hides it.
        wall_img.setVisibility(View.VISIBLE);
        Glide.with(activity).load(url).into(wall_img);
        if (type != 2) {        //不为视频
            wall_img.setVisibility(View.VISIBLE);
            Glide.with(activity).load(url).into(wall_img);
        } else {
            video_view.setVisibility(View.VISIBLE);
        }
        // setPrimaryItem casts this tag back to find the page's surface, so every page view must
        // carry it.
        view.setTag(mHolder);//SurfaceHolder的实例加到视图中

        ((MyViewPager) container).addView(view, 0);
        // The returned view is also the page key, which isViewFromObject compares by identity.
        return view;
    }

    //setPrimaryItem:在viewpager内容改变之前调用，可以用来重置一些属性
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Log.i(TAG, "setPrimaryItem");

        // object is the view that instantiateItem returned for this position.
        View view = (View) object;
        vpath = imageUrls.get(position);
        final SurfaceHolder holder = (SurfaceHolder) view.getTag();//取出SurfaceHolder的实例
        // The pager calls this on every layout pass; a new player is built only when another page
        // becomes primary, and the earlier one is released.
        if (holder == holders) {
            super.setPrimaryItem(container, position, object);
            return;
        }
        holders = holder;
        // Pointing the field at the new primary page's image means the next onPrepared hides that
        // image.
        wall_img = view.findViewById(R.id.wall_img);
        if (player != null) {
            // Frees the previous page's player before the static field is pointed at a new one.
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.reset();//进行复位操作
            // If this or a later call throws, the exception is only printed, onPrepared never
            // runs, and the page image stays visible.
            player.setDataSource(vpath);//指定被播放的视频源
            player.setOnCompletionListener(this);
            player.setOnPreparedListener(this);
            player.setDisplay(holder);//指定使用SurfaceView来显示视频
            // prepareAsync() returns at once; onPrepared starts the player when the source is ready.
            player.prepareAsync();//最后调用prepare完成视频的准备工作
            // With looping on, playback restarts at the end instead of completing, so onCompletion
            // is not reached.
            player.setLooping(true);//设置播放模式为无限循环播放
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Completion is only logged; nothing changes on screen.
        Log.i(TAG, "onCompleiton");

    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starting here rather than in setPrimaryItem waits for the asynchronous preparation to
        // finish.
        mp.start();
        // wall_img stays null until the first page change in setPrimaryItem.
        if (wall_img != null){
            wall_img.setVisibility(View.GONE);

        }

    }

    public void changeHead(String url) {
        // getBitmap reads the network on the calling thread and returns null on any failure, in
        // which case nothing is saved.
        Bitmap bitmap = getBitmap(url);
        if (bitmap != null) {
            // The save, including its Toast, is posted to the UI thread.
            activity.runOnUiThread(() -> saveImageToGallery(activity, bitmap));
        }
    }

    public static void saveImageToGallery(Context context, Bitmap bmp) {
        //生成路径
        File root = Environment.getExternalStorageDirectory();
        // The folder sits directly under the external storage root and is made on first use; if
        // mkdir fails, opening the file below throws FileNotFoundException.
        File myFile = new File(root, "mofa");
        if (!myFile.exists()) {
            myFile.mkdir();
        }
        String dirName = myFile.getPath();

        //文件名为时间
        long timeStamp = System.currentTimeMillis();
        // The name is the current time in milliseconds plus ".jpg".
        String fileName = timeStamp + ".jpg";

        //新建文件
        File file = new File(dirName, fileName);
        //打开文件输出流
        try (FileOutputStream fos = new FileOutputStream(file)) {
            //生成图片文件
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            Log.e("tag", "saveImageToGallery: " + file.getName());
            //相当于刷新缓冲区
            fos.flush();
            //关闭输出流
            fos.close();
        } catch (FileNotFoundException e) {
            // Both failures return before the media scanner broadcast and the Toast, so only the
            // log shows the error.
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
        // Returns null when the URL is malformed, the connection fails or the data is not an
        // image; every exception is caught and printed.
        URL myFileUrl = null;
        Bitmap bitmap = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            // Reading a header already opens the connection, so the connect() that follows is
            // ignored as a repeat call.
            int length = conn.getContentLength();
            conn.connect();
            is = conn.getInputStream();//获取输入流
            // the content length is -1 when the server does not send it
            bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            // decodeStream returns null rather than throwing when the bytes are not a decodable
            // image.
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

    // POSITION_NONE: every page is recreated on a data change
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    //负责从一个容器中移除一个指定position的page
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the page view is removed; the static player is left as it is.
        container.removeView((View) object);
    }


    /**
     * Surface callbacks that point the static player at a newly created surface and stop and clear
     * it when the surface is destroyed.
     */
    private class MyCallBack implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // player is null before the first setPrimaryItem rebuild and after surfaceDestroyed.
            if (player != null) {
                //给MediaPlayer指定一个SurfaceHolder实现视频的播放
                player.setDisplay(holder);
                Log.e("tag", "surfaceCreated: ");
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.e("tag", "surfaceDestroyed: ");
            if (player != null) {
                //如果mMediaPlayer对象不为空就结束播放
                player.stop();
                // With the field null, the next setPrimaryItem skips release and builds a new
                // player.
                player = null;
            }
        }
    }

}
