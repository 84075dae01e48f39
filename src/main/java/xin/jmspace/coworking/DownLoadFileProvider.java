/*
 * Empty subclass of the support-library FileProvider, so all of its behaviour comes from
 * FileProvider.
 */
package xin.jmspace.coworking;

import android.support.v4.content.FileProvider;

public class DownLoadFileProvider extends FileProvider {
}
