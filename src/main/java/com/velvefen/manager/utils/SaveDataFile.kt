package com.velvefen.manager.utils

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

/**
 * Writes text to the file name under dir; openFile creates dir when it is missing.
 */
class SaveDataFile(private val dir: String, private val name: String) {
    private var writer: BufferedWriter? = null

    fun openFile(append: Boolean) {
        val folder = File(dir)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        writer = BufferedWriter(FileWriter(File(folder, name), append))
    }

    fun saveDataToFile(text: String) {
        writer?.write(text)
        writer?.newLine()
    }

    fun closeFile() {
        writer?.close()
        writer = null
    }
}
