/*
 * Produces Y, U and V byte arrays for a placeholder video frame and keeps them for reuse through a
 * shared instance. Depending on Configure.isYuvReader, the constructor takes one of two paths. It
 * either decodes a bitmap resource, converts its pixels to NV21 with encodeYUV420SP and splits the
 * result, or posts a task that reads a raw planar YUV resource into yuvPlanes through copyFrom and
 * then copies the planes out in render. width and height are fields shared by these paths: the
 * conversion methods set them from the bitmap, and the getters report them alongside the plane
 * arrays.
 */
package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.fenratia.srpaas.video.contant.Configure;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class NoImageYuv {
    private int width;
    private int height;
    public ByteBuffer[] yuvPlanes;
    private byte[] y;
    private byte[] u;
    private byte[] v;
    private static NoImageYuv instance;

    /**
     * When context is null or the bitmap fails to decode, the arrays stay null and the size stays
     * zero, so callers of the getters must handle null arrays.
     */
    public NoImageYuv(Context context, int bitmapid, int yuvid) {
        if (context == null) {
            return;
        }
        if (!Configure.isYuvReader) {
            Resources res = context.getResources();
            Bitmap bit = decodeResource(res, bitmapid);
            if (bit == null) {
                return;
            }
            // getYUV420sp sets width and height as a side effect, and getBitMapBuffer on the next
            // line depends on those values.
            byte[] noImageByte = getYUV420sp(bit);
            ByteBuffer[] byteBuffers = NoImageYuv.getBitMapBuffer(noImageByte, width, height);
            // Only the Y plane is taken from the planar split. The plane sizes fix the u and v
            // lengths at (width/2)*(height/2) each, e.g. 360*540 = 194400 for a 720x1080 image.
            y = new byte[byteBuffers[0].remaining()];
            byteBuffers[0].get(y, 0, y.length);
            u = new byte[byteBuffers[1].remaining()];
            v = new byte[byteBuffers[2].remaining()];
            // NV21 chroma follows the Y plane as interleaved V,U pairs.
            for (int i = 0, c = width * height; i < u.length && c + 2 * i + 1 < noImageByte.length; i++) {
                v[i] = noImageByte[c + 2 * i];
                u[i] = noImageByte[c + 2 * i + 1];
            }
        }else{
            // This branch uses a fixed 720x1080 frame, so the resource needs 720*1080*3/2 =
            // 1166400 bytes for every plane to be filled. y, u and v stay null until the posted
            // task runs.
            width = 720;
            height=1080;
            noImageYuv(context,width, height, yuvid);
        }
    }

    /**
     * Later calls return the first instance and ignore their arguments, so the resource ids passed
     * on the first call decide the frame.
     */
    public  synchronized static NoImageYuv getInstance(Context context, int bitmapid,int yuvid) {
        if (instance == null) {
            instance = new NoImageYuv(context, bitmapid,yuvid);
        }
        return instance;
    }

    /**
     * The options are used only at densityDpi 213 or higher. There, inTargetDensity is set to the
     * resource's own density, which openRawResource reads into value, so the decode applies no
     * density scaling and ALPHA_8 is requested. Lower densities decode with default options.
     */
    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int dpi = metrics.densityDpi;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        InputStream is;
        Bitmap bitmap;
        is = resources.openRawResource(id, value);
        opts.inPreferredConfig = Bitmap.Config.ALPHA_8;
        if (dpi >= 213) {
            opts.inTargetDensity = value.density;
            bitmap = BitmapFactory.decodeResource(resources, id, opts);
        } else {
            bitmap = BitmapFactory.decodeResource(resources, id);
        }
        return bitmap;
    }

    /**
     * 将位图压缩为PNG格式的字节数组
     *
     * @param bitmap 位图
     * @return PNG字节数组
     */
    public byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }


    //bitmap->yuv420sp
    public byte[] getYUV420sp(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int size = width * height;
        int[] pixels = new int[size];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Y takes one byte per pixel and chroma half as many again, e.g. a 4x2 bitmap gives 8 + 4
        // = 12 bytes.
        byte[] yuv420sp = new byte[width * height * 3 / 2];
        encodeYUV420SP(yuv420sp, pixels, width, height);
        // The bitmap is recycled here, so the caller must not draw or read it afterwards.
        bitmap.recycle();
        return yuv420sp;
    }


    // EXAMPLE TO PUT ARGB INTO NV21 FORMAT BYTE ARRAY
    private static void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
        final int frameSize = width * height;
        int yIndex = 0;
        int uvIndex = frameSize;
        int R, G, B, Y, U, V;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
//将高八位注释并保存ARGB的各颜色分量值
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff);
//RGB值与YUV值的转换
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
//调整YUV各值
                Y = Math.max(0, Math.min(Y, 255));
                U = Math.max(0, Math.min(U, 255));
                V = Math.max(0, Math.min(V, 255));
//分别进行赋值Y存储所有像素值，U,V值相间存储
                yuv420sp[yIndex++] = (byte) Y;
                if (j % 2 == 0 && i % 2 == 0) {
                    yuv420sp[uvIndex++] = (byte) V;
                    yuv420sp[uvIndex++] = (byte) U;
                }
                index++;
            }
        }
    }

    /**
     * Unlike encodeYUV420SP, chroma here is interleaved as U then V. Every pixel writes its
     * block's pair, so the stored values come from the last pixel visited in each 2x2 block, the
     * one at an odd row and odd column. Y is clamped to at least 16, while U and V are clamped
     * only to at least 0.
     */
    public static byte[] rgb2YCbCr420(int[] pixels, int width, int height) {
        int len = width * height;
//yuv格式数组大小，y亮度占len长度，u,v各占len/4长度。
        byte[] yuv = new byte[len * 3 / 2];
        int y, u, v;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
//屏蔽ARGB的透明度值
                int rgb = pixels[i * width + j] & 0x00FFFFFF;
//像素的颜色顺序为bgr，移位运算。
                int r = rgb & 0xFF;
                int g = (rgb >> 8) & 0xFF;
                int b = (rgb >> 16) & 0xFF;
//套用公式
                y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
//调整
                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);
//赋值
                yuv[i * width + j] = (byte) y;
//防止奇偶像素错位
                yuv[len + (i >> 1) * width + (j - (j % 2))] = (byte) u;
                yuv[len + (i >> 1) * width + (j - (j % 2)) + 1] = (byte) v;
            }
        }
        return yuv;
    }

    /**
     * Copies a planar Y, U, V buffer into three new direct buffers, with U and V each width/2 by
     * height/2. When the input is shorter than a full frame, Y takes two thirds of its length,
     * e.g. 1200 bytes gives 800 for Y and 200 each for U and V. The rest of each plane stays zero.
     */
    public static ByteBuffer[] getBitMapBuffer(byte[] buffer, int width, int height) {
        int yStride = width;
        int uStride = width / 2;
        int vStride = width / 2;

        ByteBuffer[] yuvPlanes = new ByteBuffer[3];
        yuvPlanes[0] = ByteBuffer.allocateDirect(yStride * height);
        yuvPlanes[1] = ByteBuffer.allocateDirect(uStride * height / 2);
        yuvPlanes[2] = ByteBuffer.allocateDirect(vStride * height / 2);

        //split the yuv data into yuvPlanes
        int offset = 0;
        int frameSize;
        if (buffer.length < width * height * 3 / 2) {
            frameSize = buffer.length * 2 / 3;
        } else {
            frameSize = width * height;
        }

        ByteBuffer[] inputs = new ByteBuffer[3];
        inputs[0] = ByteBuffer.wrap(buffer, offset, frameSize);

        int uvFrameSize = frameSize / 4;
        offset += frameSize;
        inputs[1] = ByteBuffer.wrap(buffer, offset, uvFrameSize);

        offset += uvFrameSize;
        inputs[2] = ByteBuffer.wrap(buffer, offset, uvFrameSize);
        //Update yuvPlanes with the new data
        for (int i = 0; i < 3; i++) {
            yuvPlanes[i].position(0);
            yuvPlanes[i].put(inputs[i]);
            // Resetting the position to 0 with the limit at capacity lets readers take the whole
            // plane, as the constructor does with remaining().
            yuvPlanes[i].position(0);
            yuvPlanes[i].limit(yuvPlanes[i].capacity());
        }
        return yuvPlanes;
    }

    /**
     * Sets width and height from the bitmap and returns null for a null bitmap. The result uses
     * the U,V interleaving of rgb2YCbCr420, not the NV21 order of getYUV420sp.
     */
    public byte[] getYUVByBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // rgb2YCbCr420 reads red from the low byte, so swap red and blue of the ARGB pixels first.
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF00FF00) | ((p & 0xFF) << 16) | ((p >> 16) & 0xFF);
        }
        return rgb2YCbCr420(pixels, width, height);
    }

    /**
     * The Handler is bound to the calling thread's Looper, so this must be called on a thread that
     * has one. The read runs later on that thread, after the constructor has returned.
     */
    public void noImageYuv(final Context context,final int width,final int height,final int yuvid) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = context.getResources().openRawResource(yuvid);
                    // The buffer length taken from available() is what copyFrom compares against a
                    // full frame to choose the Y size.
                    int length = in.available();
                    byte[] buffer = new byte[length];
                    in.read(buffer);
                    copyFrom(buffer, width, height);
                    render();
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Performs the same split as getBitMapBuffer, but into the instance's yuvPlanes. These are
     * allocated on the first call and reused afterwards, so the first width and height fix their
     * capacity.
     */
    private void copyFrom(byte[] buffer, int width, int height) {
        int yStride = width;
        int uStride = width / 2;
        int vStride = width / 2;
        //allocate siziof yuvPlanes
        if (yuvPlanes == null) {
            yuvPlanes = new ByteBuffer[3];
            yuvPlanes[0] = ByteBuffer.allocateDirect(yStride * height);
            yuvPlanes[1] = ByteBuffer.allocateDirect(uStride * height / 2);
            yuvPlanes[2] = ByteBuffer.allocateDirect(vStride * height / 2);
        }
        //split the yuv data into yuvPlanes
        int offset = 0;
        int frameSize;
        if (buffer.length < width * height * 3 / 2) {
            frameSize = buffer.length * 2 / 3;
        } else {
            frameSize = width * height;
        }
        ByteBuffer[] inputs = new ByteBuffer[3];
        inputs[0] = ByteBuffer.wrap(buffer, offset, frameSize);
        int uvFrameSize = frameSize / 4;
        offset += frameSize;
        inputs[1] = ByteBuffer.wrap(buffer, offset, uvFrameSize);
        offset += uvFrameSize;
        inputs[2] = ByteBuffer.wrap(buffer, offset, uvFrameSize);
        //Update yuvPlanes with the new data
        for (int i = 0; i < 3; i++) {
            yuvPlanes[i].position(0);
            yuvPlanes[i].put(inputs[i]);
            yuvPlanes[i].position(0);
            yuvPlanes[i].limit(yuvPlanes[i].capacity());
        }
    }

    /**
     * Must follow copyFrom. Each get advances the buffer's position and leaves remaining() at
     * zero, so a second render without a new copyFrom yields empty arrays.
     */
    public void render() {
        y = new byte[yuvPlanes[0].remaining()];
        yuvPlanes[0].get(y, 0, y.length);

        u = new byte[yuvPlanes[1].remaining()];
        yuvPlanes[1].get(u, 0, u.length);

        v = new byte[yuvPlanes[2].remaining()];
        yuvPlanes[2].get(v, 0, v.length);

    }

    /**
     * Returns the stored array itself, which is null until a loading path has run; the U and V
     * getters behave the same way.
     */
    public byte[] getNoImageY() {
        return y;
    }

    public byte[] getNoImageU() {
        return u;
    }

    public byte[] getNoImageV() {
        return v;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
