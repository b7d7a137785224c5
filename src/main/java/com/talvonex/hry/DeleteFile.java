/*
 * Prepares an Android project under ./app in two steps, both using paths relative to the working
 * directory. It first walks the tree recursively and deletes every regular file whose name
 * contains "WXEntryActivity". It then writes a copy of app/build.gradle to a new file with one
 * host line replaced; this copy does not depend on the deletions.
 */
package com.talvonex.hry;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeleteFile {

    private static String name;

    public static void main(String[] args) {
        deleteWxEntryActivityFiles(new File("./app"));
        rewriteBuildGradle();
    }

    private static void deleteWxEntryActivityFiles(File file){
        // Precondition: the path must be an existing, readable directory, since listFiles returns
        // null otherwise and the loop would throw.
        for (final File child: file.listFiles()) {
            if (child.isDirectory()) {
                deleteWxEntryActivityFiles(child);
            }
            // A directory whose name matches is walked into but never deleted itself; only regular
            // files are removed.
            if (child.isFile() && child.getName().contains("WXEntryActivity")) {
                System.out.print("路径：" + child.getPath());
                deleteFile(child.getPath());
            }
        }
    }

    /**
     * Returns true only when an existing regular file was actually removed; missing paths and
     * directories give false.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if(file.exists() && file.isFile()){
            if(file.delete()){
                System.out.println("删除单个文件" + filePath + "成功！");
                return true;
            }else{
                System.out.println("删除单个文件" + filePath + "失败！");
                return false;
            }
        }else{
            System.out.println("删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }

    // Copies app/build.gradle to app/buildnew.gradle, rewriting the uncommented link host line.
    private static void rewriteBuildGradle() {
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("./app/build.gradle"));
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter("./app/buildnew.gradle"));
            String readLine = bufferedReader.readLine();
            while (readLine != null) {
                // A line containing "//" anywhere, such as a trailing comment, is copied
                // unchanged.
                if (readLine.contains("link.app.examplem") && !readLine.contains("//")) {
                    // Writing the line break before each line makes the output start with an empty
                    // line and end without a final newline.
                    bufferedWriter.newLine();
                    bufferedWriter.write("            app_LinkHost = \"link.app.example\"");
                } else {
                    bufferedWriter.newLine();
                    bufferedWriter.write(readLine);
                }
                readLine = bufferedReader.readLine();
            }
            bufferedReader.close();
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
