/*
 * Plain mutable holder of service details, an Android context and untyped lists, with no behavior
 * of its own.
 */
package app.platform;

import android.content.Context;

import java.util.ArrayList;

public final class ServiceInfo {
  public String label;
  public String title;
  public Short level;
  public String path;
  public String source;
  public String url;
  public ArrayList items;
  public ArrayList tags;
  
	public Context context;
	
	public ArrayList entries;
	
}
