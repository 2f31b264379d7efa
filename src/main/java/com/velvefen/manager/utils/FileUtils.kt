/*
 * File and storage helpers: an existence test based on file size, free space on external storage,
 * building a download path while creating its directory, and appending a timestamped log entry
 * under a tfhelper folder on external storage. saveLog hands the writing to SaveDataFile, calling
 * openFile, saveDataToFile and closeFile in that order.
 */
package com.velvefen.manager.utils

import android.os.Environment
import android.os.StatFs

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

object FileUtils {
    /**
     * 判断文件是否存在
     *
     * @param fileFullPath 文件的全路径
     * @return true 存在
     */
    fun isFileExists(fileFullPath: String): Boolean {
        val file = File(fileFullPath)
        Log.d("is file exists:" + fileFullPath + ":" + file.exists() + "space" + file.length())
        var result = false
        // Only a length above zero counts, so an existing but empty file gives false.
        if (file.length() > 0) {
            result = true
        }
        Log.d("is file exists:" + fileFullPath + ":" + file.exists() + " space" + file.length())

        return result
    }

    /**
     * 计算SD卡的剩余空间
     */
    val sDFreeSize: Long
        get() {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            val blockSize = stat.blockSize.toLong()
            val availableBlocks = stat.availableBlocks.toLong()
            // Both factors are widened to Long first; 1,000,000 blocks of 4096 bytes is
            // 4,096,000,000, beyond Int range.
            return availableBlocks * blockSize
        }


    /**
     * 获取特定目录下的下载缓存文件的全路径的功能
     */
    @JvmStatic
    fun getSaveFileFullPath(downloadSavePath: String,containSuffixFileName: String):String{
        val result = downloadSavePath + "/" + containSuffixFileName
        val file = File(downloadSavePath)
        // Creates only the directory, not the file; the joined path is returned whether or not
        // mkdirs succeeds.
        if (!file.exists()) {
            file.mkdirs()
        }
        return result
    }


    fun saveLog(str:String){
        // Nothing is written unless external storage is mounted.
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (sdCardExist) {
            val filepath = Environment.getExternalStorageDirectory().path + "/tfhelper"
            Log.d("path rnu:" + filepath)
            val sdcardDataFile = SaveDataFile(filepath, "log")
            val textStr = """
                $str
                time:${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())}
                """.trimIndent()
            sdcardDataFile.openFile(true)
            sdcardDataFile.saveDataToFile(textStr)
            sdcardDataFile.closeFile()
        }
    }


}
