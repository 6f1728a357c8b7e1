package app.remote4;

import app.remote.CustomTabsRequest;
import app.remote2.TaskRunnable;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

public final class RemoteSendTask implements Runnable {
	  
	    public final byte opcode;
	    public final CustomTabsRequest connection;

	    public RemoteSendTask(byte opcode, CustomTabsRequest connection) {
	        this.opcode = opcode;
	        this.connection = connection;
	    }

	    @Override
	    public final void run() {
	        byte opcode=this.opcode;
	        {
	            CustomTabsRequest request =this.connection;
	            try {
	                if(opcode!=-90&&opcode!=-89)
	                {
	                   OutputStream first = (OutputStream) request.options;
	                   if(first!=null)
	                   first.write(new byte[]{});

	                   OutputStream second = (OutputStream) request.options;
	                   if(second!=null)
	                   second.write(new byte[]{});
	                } else {
	                  OutputStream out = (OutputStream) request.options;
	                  if(out!=null)
	                  out.write(new byte[]{});
	                }
	                Log.e("ATVRemote", "sent "+opcode);
	                Log.e("ATVRemote","sent-90");
	            }
	            catch (IOException e)
	            {
	            	request.instantApps=false;
	            	// reconnect, then send again
	            	RemoteSendTask retry=new RemoteSendTask(opcode,request);
	            	new Thread(new TaskRunnable(request, 9, retry, null)).start();
	                androidx.work.a_2.z("Exp", e.getMessage(), "ATVRemote");
	            }
	        }
	    }
	}
