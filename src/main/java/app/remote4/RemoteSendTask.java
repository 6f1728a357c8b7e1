package app.remote4;

import app.remote.AtvRemoteConnection;
import app.remote2.TaskRunnable;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

public final class RemoteSendTask implements Runnable {
	  
	    public final byte opcode;
	    public final AtvRemoteConnection connection;

	    public RemoteSendTask(byte opcode, AtvRemoteConnection connection) {
	        this.opcode = opcode;
	        this.connection = connection;
	    }

	    @Override
	    public final void run() {
	        byte opcode=this.opcode;
	        {
	            AtvRemoteConnection request =this.connection;
	            try {
	                if(opcode!=-90&&opcode!=-89)
	                {
	                   OutputStream first = (OutputStream) request.outputStream;
	                   if(first!=null)
	                   first.write(AtvConnection.keyMessage(opcode & 0xFF, 1));

	                   OutputStream second = (OutputStream) request.outputStream;
	                   if(second!=null)
	                   second.write(AtvConnection.keyMessage(opcode & 0xFF, 2));
	                } else {
	                  OutputStream out = (OutputStream) request.outputStream;
	                  if(out!=null)
	                  out.write(AtvConnection.keyMessage(opcode & 0xFF, 3));
	                }
	                Log.e("ATVRemote", "sent "+opcode);
	                Log.e("ATVRemote","sent-90");
	            }
	            catch (IOException e)
	            {
	            	request.connected=false;
	            	// reconnect, then send again
	            	RemoteSendTask retry=new RemoteSendTask(opcode,request);
	            	new Thread(new TaskRunnable(request, 9, retry, null)).start();
	                android.util.Log.e("ATVRemote", "Exp" + e.getMessage());
	            }
	        }
	    }
	}
