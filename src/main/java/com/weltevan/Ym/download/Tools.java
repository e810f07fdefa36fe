/*
 * Holds static helpers used to name and type a download. A file name can come from a
 * Content-Disposition header or from the last segment of a URL path, and the MIME type is guessed
 * from the URL's extension through Android's MimeTypeMap. The methods share no state and can be
 * called in any order.
 */
package com.weltevan.Ym.download;

import android.webkit.MimeTypeMap;

import java.net.URL;

public abstract class Tools { //custom static methods

    /**
     * Searches case-insensitively but slices the original string, so the name keeps its case.
     * Example: attachment; FileName="Report.PDF"; size=9 gives Report.PDF. Returns null when no
     * filename= appears, and a null header throws.
     */
    public static String getFileNameFromHeader(String contentdisposition) {
        String filename = null;
        String contentdispositionLowercase = contentdisposition.toLowerCase();
        int idx = contentdispositionLowercase.lastIndexOf("filename=");
        if (idx >= 0) {
            filename = contentdisposition.substring(idx + ("filename=".length()));
            int indexOfSemicolon = filename.indexOf(";");
            if (indexOfSemicolon > 0) { //if there is a charset specified
                filename = filename.substring(0, indexOfSemicolon);
            }
        }
        if (filename != null) { //remove all quotes ("")
            filename = filename.replaceAll("\"", "");
        }
        return filename;
    }

    public static String getFileName(URL url) {
        // Splits on both forward and back slashes. A trailing slash leaves no empty last segment,
        // because split drops trailing empty strings.
        String[] urlanalyze = url.getPath().split("[\\\\/]");
        int urlanalyzelength = 0;
        if (urlanalyze != null && urlanalyze.length > 0) {
            urlanalyzelength = urlanalyze.length;
            String filename = urlanalyze[urlanalyzelength - 1];
            String[] filenameSplit = filename.split("\\.");
            // A last segment without a dot gives "", and so does an empty or root path.
            if (filenameSplit != null && filenameSplit.length > 1) {
                String filenameEditor = "";
                int filenameSplitLength = filenameSplit.length;
                // Rejoins every piece but the last with dots, so only the final extension is set
                // apart. Example: archive.tar.gz splits to archive, tar and gz, which gives
                // archive.tar plus .gz.
                for (int i = 0; i < filenameSplitLength; i++) {
                    if (i < filenameSplit.length - 1) {
                        filenameEditor += filenameSplit[i];
                        if (i < filenameSplitLength - 2)
                            filenameEditor += ".";
                    }
                }
                filename = filenameEditor + "." + filenameSplit[filenameSplitLength - 1];
                return filename;
            } else return "";
        } else return "";
    }

    /**
     * Returns null when MimeTypeMap knows no type for the extension, for example when the URL has
     * no extension.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

}
