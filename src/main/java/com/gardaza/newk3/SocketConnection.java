/*
 * Keeps one line-based TCP session to one of three configured servers and turns what it reads into
 * Handler messages tagged with numeric codes. connectServer must succeed first, since it alone
 * creates the socket, reader and writer that the send and read methods use. Each read method
 * blocks on readLine until a terminator or end of stream. stop() sets a flag that waitLottery and
 * connectServer check on their next loop pass.
 */
package com.gardaza.newk3;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class SocketConnection
{
	private Socket mSocket = null;
	private BufferedReader mIn = null;
	private PrintWriter mOut = null;
	private Handler			mHandler;
	private Context		mContext;
	private boolean		mStop = false;
	
	public SocketConnection(Handler hd,Context ctx)
	{
		mHandler = hd;
		mContext = ctx;
	}
	
	public void sendMessage(String msg)
	{
		// Before connectServer succeeds, the message is dropped silently; the writer autoflushes,
		// so println sends it at once.
		if( mOut == null )
		{
			return;
		}		
		mOut.println(msg);
	}
	public String receiveMessage()
	{
		String input="";
		// Returns an empty string when unconnected or on an IOException, but null once the server
		// closes the stream.
		if( mIn == null )
			return input;
		try
		{
			input = mIn.readLine();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return input;
	}
	
	public void getLotteryList() throws InterruptedException
	{
		try
		{
			while (true)
			{
				String input=mIn.readLine();
				if( input == null )
				{
					break;
				}
				Log.e("error",input);
				// Each line before the terminator is posted as code 4, and the terminator itself
				// becomes code 5 with no payload.
				if( input.equals("end") )
				{
					mHandler.obtainMessage(5, null).sendToTarget();  
					break;
				}
				else
				{
					mHandler.obtainMessage(4, input).sendToTarget();
			        Thread.sleep(10);
				}
			}
		} catch (IOException e)
		{
		}
	}
	public void getAllLotteryList()
	{
		try
		{
			while (true)
			{
				String input=mIn.readLine();
				if( input == null )
				{
					break;
				}
				// After the terminator, one more line carries the MD5 value that is saved before
				// code 12 is posted.
				if( input.equals("end"))
				{
					/////收到最新的md5
					String newMD5 = mIn.readLine();
					Settings.get().setLastMD5(newMD5,mContext);
					
					mHandler.obtainMessage(12, null).sendToTarget();
					break;
				}
				else
				{
					// Other lines come in pairs: the first is posted as code 10 and the next as
					// code 11.
					mHandler.obtainMessage(10, input).sendToTarget();
					input=mIn.readLine();
					mHandler.obtainMessage(11, input).sendToTarget();
				}
			}
		} catch (IOException e)
		{
			Log.e("LotteryList","getAllLotteryList Error",e);
		}
	}
	public void waitLottery()
	{
		if( mIn == null )
			return;
		try
		{
			while (true)
			{
				String input=mIn.readLine();
				Log.e("k3","content = "+input);
				// The flag is checked only after a line arrives, so a stop takes effect on the
				// next line received and returns without posting code 3.
				if( mStop )
				{
					try {
						mSocket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mSocket.close();
					return;
				}
				if( input == null )
				{
					break;
				}
				// NOOP is posted as code 6; any other line is posted as code 4 followed by code 5.
				if( input.equals("NOOP") )
				{
					mHandler.obtainMessage(6, null).sendToTarget();
				}
				else
				{
					mHandler.obtainMessage(4, input).sendToTarget();
					mHandler.obtainMessage(5, null).sendToTarget();
				}
			}
		}catch(IOException e)
		{
			
		}
		// Reached on end of stream or a read error, telling the handler the session ended.
		mHandler.obtainMessage(3, null).sendToTarget(); 
	}
	//type 1: first server only, fail at once; otherwise start at a random server and keep retrying
	public void connectServer(int type) throws Exception
	{
		int sc;
		if( type == 1 )
		{
			sc = 0;
		}
		else
		{
			// Picks a start index from 0 to 2; for example, a start of 2 that fails becomes 3,
			// which wraps to 0 below.
			sc = (int)(Math.random()*3.0);
		}
		while(true)
		{
			if( mStop )
			{
				try {
					mSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				throw new Exception();
			}
			if(!Common.isNetworkConnected(mContext))
			{
				if( type == 1 )
				{
					throw new Exception();
				}
				try {
					// Without a network, waits ten seconds and retries the same server.
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			if( sc >= 3 )
			{
				sc = 0;
				
			}
			try
			{
				String sr = Settings.m_SerList[sc];
				int sp = Settings.m_PortList[sc];
				mSocket = new Socket();
				SocketAddress remoteAddr = new InetSocketAddress(sr, sp);
				Log.d("LotteryList","connect "+sr+" "+sp);
				// One-second connect timeout; each failure posts code 2, moves to the next server
				// and waits half a second.
				mSocket.connect(remoteAddr, 1000);
			} catch (IOException e)
			{
				if( type == 1 )
				{
					throw new Exception();
				}
				sc++;
				mHandler.obtainMessage(2, null).sendToTarget();
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				continue;
			}
			break;
		}
		try
		{
			mIn = new BufferedReader(new InputStreamReader(mSocket
					.getInputStream()));
			mOut = new PrintWriter(new BufferedWriter(
					new OutputStreamWriter(mSocket.getOutputStream())), true);			
		} catch (IOException e)
		{
			throw e;
		}
		// Code 1 is posted only after both streams exist.
		mHandler.obtainMessage(1, null).sendToTarget();
	}
	public void close()
	{
		if (mSocket != null)
			try
			{
				mSocket.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
	}
	public void stop()
	{
		mStop = true;
	}
}
