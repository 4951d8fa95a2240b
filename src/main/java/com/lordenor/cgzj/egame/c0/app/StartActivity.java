/*
 * Unpacks the zipped game data held in the app's assets on first launch, then moves on to
 * WelcomeActivity. onCreate checks whether either pack is in the assets root and whether the
 * "state" flag in the "ccdata" preferences is set; with no pack, or with the flag set, it goes
 * straight on. Otherwise it shows a non-cancelable progress dialog and unpacks on a worker thread:
 * ccplaydata calls copyfile for each pack, and copyfile turns a token path into a real directory
 * through getPath. The outcome returns to the UI thread through mHandler, which sets the flag only
 * on success.
 */
package com.lordenor.cgzj.egame.c0.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 
 * 功能：
 * 解压资源包到相应的目录
 * 
 * 使用说明：
 * $$Da -> /data/data/
 * $$Sd -> sdcard路径
 * 
 * 例如：$$Da/$$pack -> /data/data/包名/
 *       $$Sd -> /mnt/sdcard/
 */

public class StartActivity extends Activity{
    private ProgressDialog progressDialog;
    /**
     * Preferences file and boolean key that record a finished unpack; read in onCreate and written
     * only by mHandler.
     */
    private String fileName = "ccdata";
    private String key = "state";
    private String noticeTitle = "游戏提示";
    private String noticeMsg = "第一次进入需要解压数据，请稍后...";
    /**
     * Copy of that flag as read in onCreate.
     */
    private boolean once = false;
    
    //打包的路径Token
    private String dataDirToken = "$$Da";
    private String sdcardToken = "$$Sd";
    private String packageToken = "$$pack";
    
    
    /**
     * Asset names of the two zip packs: the first unpacks under the app's data directory, the
     * second under the external storage root.
     */
    private String assetsData = "data.cfbe";
    private String assetsObb = "obb.cfbe";

    /**
     * Created on the main thread, so handleMessage runs on the UI thread. copyfile catches its own
     * exceptions, so the flag is set only when msg.arg1 says that both packs were unpacked; else
     * the next launch unpacks again.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SharedPreferences sp = getSharedPreferences(fileName, MODE_PRIVATE);
            if (msg.arg1 == 1) {
                sp.edit().putBoolean(key, true).commit();
            }
            startWelcome();
        }
    };
    
    private void startWelcome() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //检测资源包是否存在，如果不存在直接进入游戏
        try {
            // Lists the assets root only, so packs in subfolders are not seen; if listing fails,
            // the error is printed and the preference check below decides.
            String[] fileNames = getAssets().list("");
            List<String> list = Arrays.asList(fileNames);
            // Skips the unpack only when neither pack is present.
            if(!list.contains(assetsData) && !list.contains(assetsObb)){
                //没有资源包直接进入欢迎界面
                startWelcome();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        SharedPreferences sp = getSharedPreferences(fileName, MODE_PRIVATE);
        once = sp.getBoolean(key, false);
        if (once) {
            startWelcome();
        } else {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgress(0);
            progressDialog.setProgress(1);
            progressDialog.setTitle(noticeTitle);
            progressDialog.setMessage(noticeMsg);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Unpacking runs off the UI thread so the dialog stays responsive; arg1 carries 1 for
            // success and 0 for failure.
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    boolean done = ccplaydata();

                    Message msg = new Message();
                    msg.arg1 = done ? 1 : 0;
                    mHandler.sendMessage(msg);
                }
            }.start();
        }
    }
    
    /**
     * 根据路径标志符取得对应的路径
     * @param path
     * @return
     */
    public String getPath(String path){
        // Plain string replacement of each token wherever it appears. Example: "$$Da/$$pack/"
        // becomes "/data/data/" plus the package name plus "/", and "$$Sd/" becomes the external
        // storage path plus "/".
        String realPath = path.replace(dataDirToken, "/data/data");
        realPath = realPath.replace(sdcardToken, Environment.getExternalStorageDirectory().toString());
        realPath = realPath.replace(packageToken, this.getPackageName());
        return realPath;
    }
    
    /**
     * 解压数据路径
     * $$Da/$$pack -> /data/data/packagename
     * $$Sd -> /mnt/sdcard/
     */
    private boolean ccplaydata(){
        boolean done = copyfile(dataDirToken + "/" + packageToken + "/", assetsData);
        // The &= still runs the second copy when the first failed, and the result is true only if
        // both calls returned true.
        done &= copyfile(sdcardToken + "/", assetsObb);
        return done;
    }
    
    /** Returns false when the pack could not be opened or an entry could not be written. */
    private boolean copyfile(String targetPath, String assetName){
        AssetManager am = getAssets();
        // The target keeps its trailing slash from ccplaydata, so appending an entry name below
        // gives a path inside it.
        targetPath = getPath(targetPath);
        
        File dirFile = new File(targetPath);
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        
        InputStream in;
        ZipInputStream zin = null;
        BufferedOutputStream fout = null;
       
        try {
            in = am.open(assetName);
            zin = new ZipInputStream(in);
            ZipEntry ze;

            // Entries whose target already exists are skipped, so a rerun after a partial unpack
            // writes only what is missing and never overwrites existing files.
            while ((ze = zin.getNextEntry()) != null) {
                File file = new File(targetPath + ze.getName());
                if (!file.exists()) {
                    if (ze.isDirectory()) {
                        file.mkdirs();
                    } else {
                        byte[] buffer = new byte[2048];
                        // Parent directories are made here too, since a zip may list a file
                        // before, or without, its directory entry.
                        File dir = new File(file.getParent());
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // Written under a temporary name and renamed when whole, so that a file cut
                        // short by a failure or a kill is not taken as unpacked on the next launch.
                        File part = new File(file.getPath() + ".part");
                        fout = new BufferedOutputStream(
                                new FileOutputStream(part), 2048);
                        int size;
                        // Reads only the current entry; read returns -1 at the end of that entry,
                        // not at the end of the whole zip.
                        while ((size = zin.read(buffer, 0, 2048)) != -1) {
                            fout.write(buffer, 0, size);
                        }
                        fout.flush();
                        fout.close();
                        // Cleared so the finally block does not close it a second time.
                        fout = null;
                        if (!part.renameTo(file)) {
                            throw new IOException("cannot rename " + part);
                        }
                    }
                }
            }
            // Reached only when every entry was handled with no exception.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Also reached when an entry fails midway, so that neither stream is left open.
            try {
                if (fout != null) {
                    fout.close();
                }
                if (zin != null) {
                    zin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    protected void onDestroy() {       
        super.onDestroy();
        // startWelcome finishes this activity, so the dialog is dismissed here to keep its window
        // from outliving the activity.
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
