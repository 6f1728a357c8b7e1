/*
 * Runnable task that sends one key code over a remote connection's output stream. If a write
 * fails, it marks the connection disconnected and starts a thread running a TaskRunnable that
 * holds a fresh copy of the task.
 */
package app.remote4;

import app.remote.AtvRemoteConnection;
import app.remote2.TaskRunnable;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

public final class RemoteSendTask implements Runnable {
	  
	    public final byte keyCode;
	    public final AtvRemoteConnection connection;

	    public RemoteSendTask(byte keyCode, AtvRemoteConnection connection) {
	        this.keyCode = keyCode;
	        this.connection = connection;
	    }

	    @Override
	    public final void run() {
	        {
	            try {
	                // Key codes -90 and -89 get a single message with action 3; any other code
	                // gets two messages, action 1 and then action 2. A null stream skips that
	                // write without error.
	                if(keyCode!=-90&&keyCode!=-89)
	                {
	                   OutputStream first = connection.outputStream;
	                   if(first!=null)
	                   first.write(AtvConnection.keyMessage(keyCode & 0xFF, 1));

	                   OutputStream second = connection.outputStream;
	                   if(second!=null)
	                   second.write(AtvConnection.keyMessage(keyCode & 0xFF, 2));
	                } else {
	                  // keyCode & 0xFF maps the signed byte into 0..255, so -90 is sent as 166 and
	                  // -89 as 167.
	                  OutputStream out = connection.outputStream;
	                  if(out!=null)
	                  out.write(AtvConnection.keyMessage(keyCode & 0xFF, 3));
	                }
	                Log.e("ATVRemote", "sent "+keyCode);
	                Log.e("ATVRemote","sent-90");
	            }
	            catch (IOException e)
	            {
	            	connection.connected=false;
	            	// reconnect, then send again
	            	RemoteSendTask retry=new RemoteSendTask(keyCode,connection);
	            	new Thread(new TaskRunnable(connection, 9, retry, null)).start();
	                android.util.Log.e("ATVRemote", "Exp" + e.getMessage());
	            }
	        }
	    }
	}
