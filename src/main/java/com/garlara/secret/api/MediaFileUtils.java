/*
 * Static helpers for the app's on-disk media. Path constants point at an app root on external
 * storage and at a second tree of photo, video and background folders. The ensure* methods create
 * a folder on demand and return its path, and the name builders derive file names from a URL's
 * hashCode, an MD5 of it, or the current time. Other helpers read and write JSON and text files,
 * encode files as Base64, extract video frames, save bitmaps and pass saved files to the media
 * scanner. Many methods print or drop I/O exceptions and report failure as null, an empty string
 * or false instead of throwing.
 */
package com.garlara.secret.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.garlara.framework.base.BaseApplication;
import com.garlara.secret.dao.MediaCacheDao;
import com.garlara.secret.video.VideoPaths;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class MediaFileUtils {
    /**
     * rootDir is not final, but every constant below that is built from it is concatenated once,
     * when the class initialises. Reassigning rootDir later only affects ensureRootDir and
     * getAppDiskUsage, which read it directly; sceneDir, jsonDir and the others keep the old
     * prefix.
     */
    public static String rootDir = Environment.getExternalStorageDirectory() + "/android/data/com.garlara.secret/";
    
    /**
     * Some folder constants end in a slash and some do not. For jsonDir, imagesDir, tempDir and
     * cacheDir the caller must add the separator before a file name, as writeJsonFile and
     * readJsonFile do.
     */
    public static final String sceneDir = rootDir + "scene/";
    public static final String jsonDir = rootDir + "json";
    
    public static final String imagesDir = rootDir + "images";
    
    public static final String tempDir = rootDir + "temp"; 
    public static final String cacheDir =   rootDir + "cache";               
    public static final String splashTag = "2faces_splash";
    public static final String splashName = "2faces_splash"; // 闪屏名称
    
    public static final String splashDir = rootDir + "splash/";
    public static final String patchDir = rootDir + "patch/";
    
    public static final String soundDir = rootDir + "/SOUND/";  // 麦克风录制的声音文件夹
    public static final String testMusicDir = rootDir + "test/music/";  // 测试用数据音频 文件夹
    public static final String videoDir = rootDir + "video/";  // 视频文件夹
    public static final String bigEmojiDir = rootDir + "BigEmojj/"; // 大表情文件
    public static final String smallEmojiDir = rootDir + "SmallEmojj/"; // 小表情文件
    /**
     * backgroundDir, photoDir and twofacesVideoDir hang directly off the external storage root,
     * not rootDir, so getAppDiskUsage never counts files stored in them.
     */
    public static final String backgroundDir = Environment.getExternalStorageDirectory() + "/twofaces/backgroud/";
    
    public static final String photoDir = Environment.getExternalStorageDirectory() + "/twofaces/photo/";
    
    public static final String twofacesVideoDir = Environment.getExternalStorageDirectory() + "/twofaces/video/";
    
    /**
     * Each ensure* method follows the same pattern: mkdirs creates the folder and any missing
     * parents when it is absent, its boolean result is ignored, and the constant path is returned
     * even if creation failed.
     */
    public static String ensureSplashDir() {
        File dir = new File(splashDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return splashDir;
    }

    public static String ensurePatchDir() {
        // The folder is split by UserSession.versionCode, so each value gets its own subfolder under
        // patchDir.
        String dir = patchDir + UserSession.versionCode + "/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dir;
    }

    public static String ensureRootDir() {
        File dir = new File(rootDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return rootDir;
    }
    
    public static String ensurePhotoDir() {
        File dir = new File(photoDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return photoDir;
    }

    public static String ensureVideoDir() {
        File dir = new File(twofacesVideoDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return twofacesVideoDir;
    }
    
    
    /**
     * 获取图片文件夹，如果没有，创建
     */
    public static String ensureImagesDir() {
        File temp = new File(imagesDir);
        if(!temp.exists()){
            temp.mkdirs();
        }
        return imagesDir;
    }

    /*
     * 获取临时文件夹，如果没有，创建
     */
    public static String ensureTempDir() {
        File temp = new File(tempDir);
        if(!temp.exists()){
            temp.mkdirs();
        }
        return tempDir;
    }
    
    /**
     * 获取图片地址，组成格式如下:图片文件夹/图片名
     */
    public static String getPhotoPath(String url) {
        // Null or empty input gives null. Otherwise the text after the last slash is appended to
        // the photo folder, so a URL ending in /b/c.jpg maps to photoDir plus c.jpg, and creating
        // that folder is a side effect.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String fileName = getFileName(url);
        return ensurePhotoDir() + fileName;
    }

 
    /**
     * 返回已当天日期取名的声音文件的路径
     * @return
     */
    public static String getSoundDirForToday() {
        // The pattern ends in a slash, so the formatted date becomes a subfolder of soundDir. A
        // new formatter is made on each call, so no formatter is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd/");
        String dir = soundDir + sdf.format(new Date());
        File repathDir = new File(dir);
        if (!repathDir.exists() && !repathDir.isDirectory()) {
            repathDir.mkdirs();
        }
        return dir;
    }
    
    

    /**
     * 获取测试用数据的音频，如果不存在，创建
     * @return
     */
    public static String ensureTestMusicDir() {
        File temp = new File(testMusicDir);
        if(!temp.exists()){
            temp.mkdirs();
        }
        return testMusicDir;
    }
    
 
    /**
     * 返回已当天日期取名的视频文件的路径
     * @return
     */
    public static String getVideoDirForToday() {
        // The date uses the device's default time zone, so recordings made just before and just
        // after local midnight go to different dated folders.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd/");
        String dir = videoDir + sdf.format(new Date());
        File repathDir = new File(dir);
        if (!repathDir.exists() && !repathDir.isDirectory()) {
            repathDir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取缓存媒体文件的路径
     * @param context
     * @param url
     * @return
     */
    public static String getCachedPath(Context context, String url) {
        // A new MediaCacheDao is created on every call. A cached entry whose file has since been
        // deleted is turned into an empty string. Any other value, including what the DAO returns
        // on a miss, is passed back unchanged.
        MediaCacheDao mediaCacheDao = new MediaCacheDao(context);
        String cachedPath = mediaCacheDao.getPathByUri(url);
        if(!TextUtils.isEmpty(cachedPath) && !new File(cachedPath).exists()){
            cachedPath = "";
        }
        return cachedPath;
    }
	
    /**
     * MD5加密，返回32位小写十六进制字符串
     * @param content
     * @return
     */
    public static String md5(String content) {
        java.security.MessageDigest md = null;
        // Lookup table from each 4-bit value to its lowercase hex digit.
        char[] hex = { 
                '0', 
                '1', 
                '2', 
                '3', 
                '4', 
                '5', 
                '6', 
                '7', 
                '8', 
                '9', 
                'a', 
                'b', 
                'c', 
                'd', 
                'e', 
                'f' 
        }; 
        String s = null; 
         try { 
             md = java.security.MessageDigest.getInstance("MD5"); 
             // getBytes uses the platform default charset, so the same text can hash differently
             // on systems whose default charset differs.
             md.update(content.getBytes()); 
             byte[] message = md.digest(); 
             char[] str = new char[32]; 
             int k = 0; 
             // Each of the 16 digest bytes becomes two characters, high nibble first, filling
             // exactly 32 chars. The byte is sign-extended to int, and the mask after the shift
             // keeps only the low 4 bits. Example: byte 0xA7 (-89) shifts to 0x0FFFFFFA, masks to
             // 0xA and gives 'a', then 0x7 gives '7'.
             for (int i = 0; i < 16; i++) { 
                 byte byte0 = message[i]; 
                 str[k++] = hex[byte0 >>> 4 & 0xf]; // >>>为无符号右移 
                 str[k++] = hex[byte0 & 0xf]; 
             } 
             s = new String(str); 
         } catch (Exception e) { 
         } 
         return s;
    }
    
    /**
     * 混入key作MD5
     * @param content
     * @return
     */
    public static String md5WithKey(String content){
        // The current user id is appended before hashing, so the same content gives a different
        // digest for each signed-in user.
        content = content + UserSession.getCurrentUserId() ;
        return md5(content);
    }
    
    
    //-------------------------------关于path的操作----------------------------------
    /**
     * 获取文件名 
     */
    public static String getFileName(String url) {
        String fileName = null;
        // With no slash, lastIndexOf returns -1 and substring starts at 0, so the whole string is
        // kept. The result is trimmed of surrounding whitespace.
        if (url != null && url.length() > 0) {
            int pos = url.lastIndexOf("/");
            fileName = url.substring(pos + 1);
        }
        return fileName.trim();
    }

    
    /**
     * 根据path，获取后缀
     * @param path
     * @return
     */
    public static String getFileExtension(String path) {
        String extension = null;
        if (path != null && path.length() > 0) {
            // A found index is always below the length, so any dot yields the text after the last
            // one. A trailing dot gives an empty string and no dot gives null. Example: a.tar.gz
            // gives gz.
            int pos = path.lastIndexOf(".");
            if (pos > -1 && pos < path.length()) {
                extension = path.substring(pos + 1);
            }
        }
        return extension;
    }
    
 
    /**
     * 删除文件夹
     * 
     * @param filePathAndName
     *            String 文件夹路径及名称 如c:/fqf
     */
    public static void deleteDirectory(String filePathAndName) {
        // The tree is emptied first because File.delete removes only empty directories. Failures
        // are printed, never thrown.
        try {
            clearDirectory(filePathAndName);
            String filePath = filePathAndName.toString();
            File myFilePath = new File(filePath);
            myFilePath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制文件
     * 
     * @param sourcePath
     *            String 原文件路径 如：c:/fqf.txt
     * @param newPath
     *            String 复制后路径 如：f:/fqf.txt
     */
    public static void copyFile(String sourcePath, String newPath) {
        // Copies in 1444-byte chunks. If the source does not exist nothing happens and no target
        // is created. An existing target is overwritten, since FileOutputStream truncates it on
        // open.
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            int bytesum = 0; // 已复制的字节数
            int byteread = 0; //读取的字节数
            File oldfile = new File(sourcePath);
            if (oldfile.exists()) { //文件存在时
                inStream = new FileInputStream(sourcePath); //读入原文件
                fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; // 字节数 文件大小
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inStream != null) {
                try {
                    if (inStream != null) {
                        inStream.close();
                    }
                    if (fs != null) {
                        fs.close();
                    }
                } catch (java.io.IOException iox) {
                    iox.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 删除文件
     * @param fileName
     */
    public static void deleteFile(String fileName){
        if(null != fileName){
            File f = new File(fileName);
            if(f.exists()){
                f.delete();
            }
        }
    }
    
    /**
     * 删除文件,并在文件夹内无文件时，删除文件夹 
     * @param fileName
     */
    public static void deleteFileAndEmptyParent(String fileName){
        // Only the immediate parent is removed, and only when it has no entries left. Higher
        // folders stay even if they end up empty.
        if(null != fileName){
            File f = new File(fileName);
            File fp = f.getParentFile();
            if(f.exists()){
                f.delete();
            }
            if(null != fp && fp.exists() && fp.isDirectory()){
                String[] list = fp.list();
                if(null == list || 0 == list.length){
                    fp.delete();
                }
            }
        }
    }
    
 
    /**
     * 删除文件夹中的所有文件
     * 
     * @param path
     *            String 文件夹路径 如 c:/fqf
     */
    public static void clearDirectory(String path) {
        // Empties path recursively but keeps path itself. Each subfolder is cleared, then passed
        // to deleteDirectory, which clears it again and removes the now empty folder.
        File file = new File(path);
        if (file.exists() && file.isDirectory()) { // 路径存在且是文件夹
            String[] tempList = file.list();
            File temp = null;
            for (int i = 0; i < tempList.length; i++) {
                // The separator test avoids a doubled slash when the caller passes a path that
                // already ends in one.
                if (path.endsWith(File.separator)) {
                    temp = new File(path + tempList[i]);
                } else {
                    temp = new File(path + File.separator + tempList[i]);
                }
                if (temp.isFile()) {
                    temp.delete();
                }
                if (temp.isDirectory()) {
                    clearDirectory(path + "/" + tempList[i]);// 先删除文件夹里面的文件
                    deleteDirectory(path + "/" + tempList[i]); // 再删除空文件夹

                }
            }
        }
    }
    
    /**
     * 获取背景文件夹，SD卡挂载时如果没有则创建；创建出错时返回空字符串
     * @return
     */
    public static String ensureBackgroundDir() {
        // When storage is not mounted, the path is returned without creating anything. Only an
        // exception during creation gives an empty string. mkdirs reports failure by returning
        // false, not by throwing, so a folder that could not be made still returns the path.
        if( StorageUtils.isExternalStorageMounted() ) {
            try {
                File file = new File(backgroundDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception ex) {
                return "";
            }
        }
        return backgroundDir;
    }
    
    /**
     * 下载URL地址 .mp3 文件的时候的 本地缓存地址
     * @param url
     * @return
     */
    public static String getMp3CachePath( String url ) {
        // The file name is url.hashCode() plus .mp3, so the same URL always maps to the same file,
        // and a negative hash gives a leading minus sign. The file is created empty when absent,
        // so the returned path already exists. Returns an empty string when storage is unmounted
        // or any step throws, including a NullPointerException for a null url.
        String path = "";
        //判断外部SD卡是否挂载
        if( StorageUtils.isExternalStorageMounted() ) {
            try {
                //检查SD卡根目录下是否存在 /twofaces/backgroud/ 存储目录，没有则创建
                File file = new File(backgroundDir);
                if (!file.exists()) {
                    file.mkdirs();   
                }
               //检查SD卡上是否已经存在该缓存文件
                File file_font = new File(backgroundDir, url.hashCode()+".mp3");
                if (!file_font.exists()) {
                    //创建该文件
                    file_font.createNewFile();
                }
                //设置缓存路径
                path = backgroundDir + url.hashCode()+".mp3";
                
               } catch (Exception ex) {
            }
        }
        return path;
    }


    /**
     * 下载URL地址.zip 文件的时候的 本地缓存地址
     * @param url
     * @return
     */
    public static String getZipCachePath( String url ) {
        // Same scheme as getMp3CachePath, but under sceneDir with a .zip suffix.
        String path = "";
        //判断外部SD卡是否挂载
        if( StorageUtils.isExternalStorageMounted() ) {
            try {
                //检查场景存储目录是否存在，没有则创建
                File file = new File(sceneDir);
                if (!file.exists()) {
                    file.mkdirs();   
                }
               //检查SD卡上是否已经存在该缓存文件
                File file_font = new File(sceneDir, url.hashCode()+".zip");
                if (!file_font.exists()) {
                    //创建该文件
                    file_font.createNewFile();
                }
                //设置缓存路径
                path = sceneDir + url.hashCode()+".zip";
                
               } catch (Exception ex) {
            }
        }
        return path;
    }

    
    /**
     * 下载到本地目录的路径
     * @param url
     * @return
     */
    public static String getSceneEntryPath( String url ) {
        // Uses the same hash as getZipCachePath but creates a folder named by the bare hash, so a
        // URL's archive and its folder sit side by side. Example: hash 123 gives 123.zip and the
        // folder 123 in sceneDir.
        String path = "";
        //判断外部SD卡是否挂载
        if( StorageUtils.isExternalStorageMounted() ) {
            try {
                //检查场景存储目录是否存在，没有则创建
                File file = new File(sceneDir);
                if (!file.exists()) {
                    file.mkdirs();   
                }
               //检查SD卡上是否已经存在该文件
                File file_font = new File(sceneDir, ""+url.hashCode());
                if (!file_font.exists()) {
                    //创建该目录
                    file_font.mkdirs();
                }
                //设置路径
                path = sceneDir +url.hashCode();
                
               } catch (Exception ex) {
            }
        }
        return path;
    }

    /**
     * 对应目录是否存在并已经有内容
     * @param url
     * @return
     */
    public static boolean hasSceneEntry(String url) {
        // Only checks and never creates anything. The result is true only when the hash-named
        // folder exists and holds at least one entry, so an empty folder made by getSceneEntryPath
        // counts as absent. A null url throws inside the try and yields false.
        boolean ret = false;
        
        //判断外部SD卡是否挂载
        if( !StorageUtils.isExternalStorageMounted() ) {
            return false;
        }
        try {
           //检查场景存储目录是否存在
            File file = new File(sceneDir);
            if (!file.exists()) {
                return false;   
            }
           //检查SD卡上是否已经存在对应的目录
            File file_font = new File(sceneDir, ""+url.hashCode());
            if (file_font.exists() 
                    && file_font.isDirectory()
                    && file_font.listFiles().length > 0) {
                ret = true;
            }
           } catch (Exception ex) {
        }
        return ret;
    }
    
    /**
     * 将json的数据写到硬盘
     * @param json json数据
     * @param filename 文件名
     */
    public static void writeJsonFile(String json,String filename){
        // Does nothing when storage is unmounted. Otherwise FileOutputStream truncates the file,
        // so the JSON replaces any earlier content. Errors are dropped silently, so the caller
        // cannot tell whether the write happened.
        if(StorageUtils.isExternalStorageMounted()){
            OutputStream os = null;
            try {
                File dir = new File(jsonDir);
                if(!dir.exists()){ // 文件目录不存在，新建文件夹
                    dir.mkdirs();
                }
                File file = new File(jsonDir+"/"+filename );
                file.createNewFile();
                os = new FileOutputStream(file);
                byte[] buf = json.getBytes();
                os.write(buf,0,buf.length);
                os.flush();
            } catch (Exception e) {
            } finally{
                if(os!=null){
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    
    /**
     * Appends to the same file that writeJsonFile and readJsonFile use, creating the folder and
     * file when they are missing. Successive calls simply join the raw strings; no separator is
     * added between them.
     */
    public static void appendJsonFile(String json,String filename){
        if(StorageUtils.isExternalStorageMounted()){
            
            RandomAccessFile os = null;
            try {
                File dir = new File(jsonDir);
                if(!dir.exists()){ // 文件目录不存在，新建文件夹
                    dir.mkdirs();
                }
                File file = new File(jsonDir+"/"+filename );
                if (!file.exists()) {
                    file.createNewFile();
                }
                
                os = new RandomAccessFile(jsonDir+"/"+filename, "rw");
                long filelength = os.length(); // 获取文件长度
                os.seek(filelength); // 将文件的当前位置移到文件结尾处
                // The text is encoded with the platform charset, as in writeJsonFile.
                os.write(json.getBytes());
                
            } catch (Exception e) {
            } finally{
                if(os!=null){
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    
    /**
     * The file name is md5(url) appended directly to baseDir, so baseDir must end with a
     * separator. readTextFile finds the file again by hashing the same key.
     */
    public static void writeTextFile(String data, String baseDir,String url){
        if(StorageUtils.isExternalStorageMounted()){
            OutputStream os = null;
            try {
                File dir = new File(baseDir);
                if(!dir.exists()){ // 文件目录不存在，新建文件夹
                    dir.mkdirs();
                }
                File file = new File(baseDir + md5(url) );
                file.createNewFile();
                os = new FileOutputStream(file);
                byte[] buf = data.getBytes();
                os.write(buf,0,buf.length);
                os.flush();
            } catch (Exception e) {
            } finally{
                if(os!=null){
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    
    /**
     * The file lives at jsonDir plus a slash plus filename. A missing file returns null without a
     * trace; other read errors are printed and also return null.
     */
    public static String readJsonFile(String filename){
        String str = null;
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(new File(jsonDir+"/"+filename));
            baos = new ByteArrayOutputStream();
            int len = -1;
            // Reads one byte per call: read returns 0-255, or -1 at the end. toString then decodes
            // the collected bytes with the platform charset.
            while( (len = fis.read())!=-1){
                baos.write(len);
            }
            str = baos.toString();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            try {
                if(baos!=null){
                    baos.close();
                }
                if(fis!=null){
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return str;
    }
    

    /**
     * Counterpart of writeTextFile. The filename argument must be the same string passed there as
     * url, because both hash it with md5 to get the file name.
     */
    public static String readTextFile(String baseDir, String filename){
        String str = null;
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(new File(baseDir + md5(filename)));
            baos = new ByteArrayOutputStream();
            int len = -1;
            while( (len = fis.read())!=-1){
                baos.write(len);
            }
            str = baos.toString();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            try {
                if(baos!=null){
                    baos.close();
                }
                if(fis!=null){
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return str;
    }
    
    /**
     * 读取assets文件夹下的文件内容
     * @param context
     * @param fileName
     * @return
     */
    public static String readAssetText(Context context, String fileName){
        // Any failure returns an empty string rather than null.
        String result = "";
        try {
            InputStream in = context.getResources().getAssets().open(fileName); 
            // 获取文件的字节数

            int lenght = in.available();
            //创建byte数组
            byte[]  buffer = new byte[lenght];  

            in.read(buffer);  

            //将byte数组转换为String类型
            result = EncodingUtils.getString(buffer, detectCharset(buffer));
            in.close(); 
        } catch (Exception e){
            
        }
        return result;
    }
	
    /**
     * Needs a buffer of at least four bytes, since it always copies a 4-byte head. It compares the
     * first two or three bytes with fixed marker patterns and returns GBK when none match.
     */
    private static String detectCharset(byte[] buffer){
        String code = null;  
        byte[] head = new byte[4];
        System.arraycopy(buffer, 0, head, 0, 4);

        if ((head[0] == (byte) 0xff) && (head[1] == (byte) 0xfe))
        {
            code = "UTF-16";
        }
        else if ((head[0] == (byte) 0xfe) && (head[1] == (byte) 0xff))
        {
            code = "Unicode";
        }
        else if ((head[0] == (byte) 0xef) && (head[1] == (byte) 0xbb) && (head[2] == (byte) 0xbf))
        {
            code = "UTF-8";
        } else {
            code = "GBK";
        }
        return code;
    }
    
    /**
     * Reads the asset named emoji as UTF-8, one list entry per line, blank lines included. An I/O
     * failure returns null rather than a partial list.
     */
    public static List<String> readEmojiList(Context context ){
        List<String> list = null;
        try {
            list = new ArrayList<String>();
            InputStream in = context.getResources().getAssets().open("emoji"); 
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;  
            while((line = reader.readLine()) != null){  
                list.add(line);
            }
        } catch (IOException e){
            e.printStackTrace();
            list = null;
        }
        return list;
    }
    
 
    /**
     * 把文件转换为Base64
     * @param path 文件路径
     * @return String
     */
    public static String encodeFileBase64(String path) {
        // Allocates the full file length, cast to int, and reads it with one call. Base64.DEFAULT
        // inserts line breaks into the output. Any failure returns null. The stream may be closed
        // twice, which FileInputStream ignores.
        String strBase64 = null;
        FileInputStream fin = null;
        try {
            File file = new File(path);
            fin = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            fin.read(bytes);
            fin.close();
            strBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(fin != null){
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return strBase64;
    }
    
    
    /**
     * Example: toNum 123 gives 123_ followed by the date pattern to the minute, then _, the epoch
     * milliseconds and .amr. The milliseconds keep names made within the same minute apart.
     */
    public static String newAmrFileName(String toNum){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm");
        String result = "_" + sdf.format(new Date()) + "_" + System.currentTimeMillis() + ".amr";
        return toNum + result;
    }

    /**
     * split drops trailing empty strings. So a name ending in a dot gives the segment before that
     * dot, a string with no dot gives the whole string, and a string of only dots gives an empty
     * array and so null. getFileExtension returns an empty string, or null, for the first two
     * cases instead.
     */
    public static String getLastDotSegment(String url) {
        String suffix = null;
        if(!TextUtils.isEmpty(url)){
            String[] strArray = url.split("\\.");
            if( strArray != null && strArray.length > 0 )
            {
                suffix = strArray[strArray.length-1];
            }
        }
        return suffix;
    }
    
    /**
     * Any non-empty last segment becomes mp3, so the URL's real extension never changes the name.
     * ensureTestMusicDir ends in a slash, so id 42 gives 42.mp3 in the test music folder.
     */
    public static String getMp3FilePath(long id, String url){
        String suffix = getLastDotSegment(url);
        // 有后缀时统一使用mp3
        if(!TextUtils.isEmpty(suffix)){
            suffix = "mp3";
        }
        return ensureTestMusicDir()+id+"."+suffix;
    }

    /**
     * Builds the same path as getMp3FilePath and returns it only when that file exists, otherwise
     * null. Even a lookup creates the test music folder.
     */
    public static String findExistingMp3Path(long id, String url){
        String suffix = getLastDotSegment(url);
        // 有后缀时统一使用mp3
        if(!TextUtils.isEmpty(suffix)){
            suffix = "mp3";
        }
        String filePath = ensureTestMusicDir()+id+"."+suffix;
        if(!TextUtils.isEmpty(filePath)){
            File file = new File(filePath);
            if (file != null && file.exists())
                return filePath;
        }
        return null;
    }

    /**
     * Builds a minute-resolution date, then the epoch milliseconds, then a dot and the text after
     * the URL's last dot. Example: a URL ending in .jpg gives yyyyMMddHHmm digits, then millis,
     * then .jpg. A null or empty URL returns null.
     */
    public static String buildTimestampFileName(String url){
        if(!TextUtils.isEmpty(url)){
            String suffix = getFileExtension(url);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
            return sdf.format(new Date()) + System.currentTimeMillis() + "." + suffix;
        }
        return null;
    }
    
    /**
     * The photo folder is created if missing before the generated name is appended.
     */
    public static String newPhotoFilePath(String url){
        return ensurePhotoDir() + buildTimestampFileName(url);
    }

    public static String newVideoFilePath(String url){
        return ensureVideoDir() + buildTimestampFileName(url);
    }

    /**
     * Keeps the suffix together with its dot, for example .3gp, whereas buildTimestampFileName
     * adds the dot itself. A URL with no dot gives a name with no suffix, and a null or empty URL
     * returns null.
     */
    public static String newTwofacesFileName(String url){
        String fileName = null;
        if( url != null && !"".equals( url ) ) {
            // .3gp
            int index =  url.lastIndexOf(".");
            String suffix = index >= 0 ? url.substring(index, url.length()) : "";
         
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm");
            String timeStemp = sdf.format(new Date());
            
            fileName = "twofaces_" + timeStemp + "_" + System.currentTimeMillis() + suffix;
        }
        
        return fileName;
    }
    
    
    /**
     * Draws the view at its current laid-out size, so it must already be measured and laid out. A
     * zero width or height makes createBitmap throw before the try block.
     */
    public static boolean saveViewAsPng( View view, String filename ) {
        boolean ret = false;
        if (view == null || TextUtils.isEmpty(filename)) {
            return ret;
        }
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cas = new Canvas( bmp);
        view.draw( cas );
        
        //输出到sdcard
        FileOutputStream fout = null;
        // The file is filename plus .png in the photo folder. An existing file with that name is
        // overwritten, because FileOutputStream truncates it.
        String photPath = ensurePhotoDir()+filename +".png";
        File file = new File(photPath);
                try{
                        if(!file.exists()){
                               if(!file.createNewFile()){
                                      return ret;
                              }
                      }
                         fout = new FileOutputStream(file);
                           Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                           // PNG is lossless, so the quality value 100 has no effect for this
                           // format.
                           bmp.compress(format, 100, fout);
                           ret = true;
                   } catch(IOException ioe) {
                       ioe.printStackTrace();
                   }finally{
                           closeQuietly(fout);
                   }
                
                // Only a successful write is passed to the media scanner, with the path and the
                // PNG MIME type matched by index.
                if ( ret ) {
                    
                    String path = file.getAbsolutePath();
                    MimeTypeMap myMime = MimeTypeMap.getSingleton();
                    String mimeType = myMime.getMimeTypeFromExtension( "png" );

                    //媒体文件扫描,重新载入
                    scanMediaFiles(
                            new String[] { path },
                            new String[] { mimeType } );
                }
        return ret;
    }
    

    /**
     * Holds the connection from the latest scanMediaFiles call. Each call replaces it, so only the
     * most recent connection stays referenced here.
     */
    static MediaScannerConnection mediaScanner = null;

    /**
     * 媒体文件扫描
     * @param paths path列表
     * @param mimeTypes mimeType列表
     */
    public static void scanMediaFiles( String[] paths, String[] mimeTypes ) {
        // Built on the application instance rather than an activity. connect returns at once, and
        // the client is notified through its callbacks once the scanner service is connected.
        MediaScanClient client = new MediaScanClient(paths, mimeTypes);
        mediaScanner = new MediaScannerConnection(
                BaseApplication.getInstance(), client );
        mediaScanner.connect();
    }
    

    /**
     * 获取视频帧图片的保存路径，并从视频中提取视频帧保存到该路径。
     * @return 返回视频帧的保存路径，提取不到帧时返回空字符串。
     */
    public static String getVideoFramePath(Context context, String videoPath) {
        // The thumbnail path comes from VideoPaths, and extractVideoFrame deletes any old file
        // there first, so each call replaces the previous thumbnail.
        String path = VideoPaths.getThumbnailPath(context);
        return extractVideoFrame(videoPath, path);
    }
    
    /**
     * 从视频文件中提取一帧。
     * @param videoPath 视频文件的路径。
     * @param framePath 要保存视频帧的文件名
     * @return 取到视频帧时返回framePath，否则返回空字符串
     */
    public static String extractVideoFrame(String videoPath, String framePath) {
        // An empty path or a missing video file returns an empty string before anything is
        // touched.
        if(TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()){
            return "";
        }
        File ft = new File(framePath);
        // The old frame is deleted before extraction, so a failed extraction leaves no stale image
        // at framePath.
        if(ft.exists()){
            ft.delete();
        }
        
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            media.setDataSource(videoPath);
            // getFrameAtTime with no argument returns a representative frame of the retriever's
            // choosing, not necessarily the first frame.
            bitmap = media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Native resources are released whether or not a frame was obtained.
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream os = null;
        if (bitmap != null){
            try {
                os = new FileOutputStream(ft);
                // Writes JPEG at quality 60. The bitmap is recycled after writing, so it must not
                // be used afterwards.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
                os.flush();
                bitmap.recycle();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if(os != null){
                    try {
                        os.close();
                    } catch (IOException e) {
                        
                    }
                }
            }
        } else {
            return "";
        }
        return framePath;
    }
    
    public static Bitmap decodeBitmapFromFile( Context context, String path ) {
        Bitmap bm = null;
        InputStream imageStream = null;
        try {
            // A missing file raises FileNotFoundException, which is an IOException, so it is
            // caught here. Both that case and an undecodable stream return null. The image is
            // decoded at full size, with no downsampling.
            imageStream = new FileInputStream(new File(path));
            bm = BitmapFactory.decodeStream(imageStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(imageStream);
        }
        return bm;
    }
    
    /**
     * Accepts null and prints any close failure instead of throwing, so finally blocks can pass
     * streams that were never opened.
     */
    public static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 将位图保存为JPEG格式
     * @param bitmap 保存的图片
     * @return 保存的路径
     */
    public static String saveBitmapAsJpeg(Bitmap bitmap) {

        // The name is the current epoch milliseconds plus .jpeg. The image is compressed at
        // quality 100 into memory, then written in one call. The path is returned whether or not
        // the write succeeded.
        String path = ensurePhotoDir() 
                + System.currentTimeMillis() + ".jpeg";
        FileOutputStream os = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            os = new FileOutputStream(path);
            os.write(baos.toByteArray());
            os.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(os);
        }

        return path;
    }
    
    /**
     * 将资源解码为位图
     * @param context 上下文
     * @param id 资源ID
     * @return 资源对应的位图
     */
    public static Bitmap decodeRawResource(Context context,int id){
        // Returns null when the data cannot be decoded as an image. An unknown id throws
        // Resources.NotFoundException from openRawResource.
        return BitmapFactory.decodeStream(context.getResources().openRawResource(id));
    }
    
    /**
     * 根据设备宽度计算缩放比
     * @param size 缩放前大小
     * @return 缩放后大小
     */
    public static int scaleByWidth(int size){
        // Result is displayWidth percent of size, using integer division. Example: 150 and 40 gives
        // 60.
        return UserSession.displayWidth * size / 100;
    }
    
    
    /**
     * 根据设备高度计算缩放比
     * @param size 缩放前大小
     * @return 缩放后大小
     */
    public static int scaleByHeight(int size){
        // Result is displayHeight percent of size, using integer division.
        return UserSession.displayHeight * size / 100;
    }
    
    

    /**
     * 返回File文件的md5值
     * @param file 文件信息
     * @return 文件md5值
     */
    public static String md5OfFile(File file) {
        String retval = null;

        FileInputStream inStream = null;
        try {
            inStream = new FileInputStream(file);
            // Maps the whole file read-only and hashes it in one update; an empty file maps an
            // empty region. Signum 1 makes BigInteger treat the digest as positive, so leading
            // zero bytes drop out of the number. Any failure, including a missing file, returns
            // null.
            MappedByteBuffer byteBuffer = inStream.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            // The hex string is zero-padded to 32 chars, matching md5() output.
            retval = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(inStream != null){
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return retval;
    }
    
 
    // 存储空间检测：应用占用超过应用占用与可用空间之和的60%时返回true
    public static boolean hasEnoughSpace(){
        
        // Usage is the recursive byte size of rootDir only. Free space is the usable space of the
        // external storage volume.
        long app_usage = getAppDiskUsage();
        long usableStorage = getUsableStorage();
        
        return isUsageUnderLimit( app_usage, usableStorage );
        
    }
    
    
    public static boolean isUsageUnderLimit(  long used, long free ) {
        boolean ret = false ;
        
        // The cast applies to used before dividing, so this is floating-point division; the sum is
        // still computed as a long.
        double ratio = ( double ) used/( used + free );
        
        // Returns true when used is above 60% of used plus free. Example: used 70 and free 30
        // gives 0.7, so true; used 60 and free 40 gives exactly 0.6, which is not greater, so
        // false. With both zero the ratio is NaN and the result is false.
        if ( ratio > 0.6 ) {
            ret = true;
        }
    
        return ret;
    }
    
    
    public static long getTotalStorage(){
        // Sizes are in bytes for the volume that holds external storage. Usable space counts only
        // what this app may write, so it can be less than the free space.
        return Environment.getExternalStorageDirectory().getTotalSpace();
    }
    
    public static long getUsableStorage() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
    
    public static long getAppDiskUsage() {
        File file = new File( rootDir );
        return getDirSize(file);
    }
    
    public static long getDirSize(File file){
        //判断文件是否存在
        long size = 0;
        // A null or missing path gives 0, and a plain file gives its own length.
        if(file == null || !file.exists()){
            return size;
        }
        
        try {
            //如果是目录则累加其内容的大小，以字节为单位
            if (file.isDirectory()) {
                // An unreadable directory (listFiles null) or an empty one adds 0. Folder entries
                // add nothing of their own; only the lengths of the files inside them are summed.
                File[] files = file.listFiles();
                if(files == null || files.length == 0){
                    return size;
                }
                for (File tempFile : files) {
                    //如果是目录则递归计算其内容的总大小            
                    if (tempFile.isDirectory()) {
                        size = size + getDirSize(tempFile);
                    } else {
                        //如果是文件则叠加其大小
                        size = size + tempFile.length();
                    }
                }
            } else {
                size = file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
    
    public static boolean fileExists( String path ) {
        // Reports existence only; a directory at that path also counts.
        return new File( path ).exists();
    }

    // 以下为其他调用处使用的名称
    public static final String CACHE_DIR = cacheDir;
    public static final String IMAGE_DIR = imagesDir;
    public static final String JSON_DIR = jsonDir;
    public static final String SOUND_DIR = soundDir;
    public static final String TEMP_DIR = tempDir;
    public static final String TEST_MUSIC_DIR = testMusicDir;
    public static final String VIDEO_DIR = videoDir;
    /**
     * These names point at the emoji folder constants. Unlike the ensure* methods, they create
     * nothing on disk.
     */
    public static final String emojjPath = bigEmojiDir;
    public static final String smallEmojjPath = smallEmojiDir;

    public static String getBackgroundDir() {
        // Same result as ensureBackgroundDir, including the empty string when creating the folder
        // throws.
        return ensureBackgroundDir();
    }

    // 外部存储的照片目录
    public static String getExternalPhotoDir() {
        return ensurePhotoDir();
    }

    // 应用目录下的图片目录
    public static String getInternalPhotoDir() {
        return ensureImagesDir();
    }

    // 录音目录（按当天日期）
    public static String getRecordDir() {
        return getSoundDirForToday();
    }

    public static String getVoiceDir() {
        // Same dated folder as getRecordDir, so voice and record files share one folder per day.
        return getSoundDirForToday();
    }

    public static String newMediaFileName(String url) {
        // Delegates to newTwofacesFileName, so the suffix keeps its dot and a null or empty URL
        // returns null.
        return newTwofacesFileName(url);
    }

    public static String newTempFileName(String url) {
        // Delegates to buildTimestampFileName, so a null or empty URL returns null.
        return buildTimestampFileName(url);
    }
}
