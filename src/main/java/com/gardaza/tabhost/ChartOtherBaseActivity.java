/*
 * Loads a JSON feed on a worker thread, caches the latest non-empty download in shared preferences
 * under its URL, and passes the text to subclasses on the main thread through mHandler. Subclasses
 * supply the URL, the title, the parser, the row layout and the row binding. refreshListView then
 * builds a list over mLotteryNumberVector, and showHot writes mHotArray into up to 49 hot cells.
 * refreshListViewNew does nothing until refreshListView has created an adapter at least once.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.newk3.HttpConnection;
import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;

import java.util.ArrayList;
import java.util.Vector;

public abstract class ChartOtherBaseActivity extends BaseChartActivity
{
    /**
     * Text size handed to setTextSize for every hot cell in showHot; subclasses can change it in
     * resetTextSize before the cells are drawn.
     */
    protected int mTextSize = 12;
    
    /**
     * Value i is shown in cell hot_(i+1); the array must be set before showHot runs and hold at
     * most 49 entries.
     */
    public int[] mHotArray;
    
    private ListView mListView;    
    private MyAdapter mAdapter;
    protected ArrayList<Lottery> mLotteries;
    /**
     * MyAdapter takes its row count from this vector, so it should be filled before
     * refreshListView builds the adapter.
     */
    public Vector<LotteryNumbers> mLotteryNumberVector;
    public Vector<Intent> mIntentVector;
    
    /**
     * Must be allocated with at least 32 slots before setTextViewList runs.
     */
    protected TextView[] mTextViewList;
    
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        mListView = (ListView) findViewById(R.id.listview);
        TextView textName = (TextView) findViewById(R.id.name);
        textName.setText(getTextName());
        
        resetTextSize();
        
        // Created before getJsonEx starts the download, so the handler that later parses the
        // result never meets a null vector.
        mLotteryNumberVector = new Vector<LotteryNumbers>();
        
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gardaza.lottery.action.socket_state");
        
        getJsonEx();
    }
    
    /**
     * Returns early while mAdapter is null. Because getJsonEx only starts a thread, resetTextSize
     * and showHot run straight away with the current values, not with the newly downloaded ones.
     */
    public void refreshListViewNew()
    {        
        if (mAdapter != null)
        {
            getJsonEx();
            
            resetTextSize();
            
            showHot();
        }    
    }
    
    /**
     * Builds a fresh adapter on every call, so each call rereads the vector's current size, then
     * scrolls to the last row.
     */
    public void refreshListView()
    {        
        mAdapter = null;
        mAdapter = new MyAdapter();
        
        mListView.setAdapter(mAdapter);
        mListView.setSelection(mAdapter.getCount() - 1);
        mListView.setFocusable(false);
        
        setRotation();
        showHot();
    }
    
    /**
     * Each call starts a new thread with no cancellation; the result always comes back as message
     * 1 to mHandler.
     */
    public void getJsonEx()
    {
        Thread thread = new Thread(new Runnable()
        {
            public void run()
            {
                HttpConnection httpConnection = new HttpConnection();
                String url = getJsonUrl();
                String json = httpConnection.getUrl(url);
                
                // Fall back to the cached data when the download returned nothing (one cache per feed)
                if (json.equals(""))
                {
                    json = AndroidTools.getSharedPreferences(mContext, "config", url);
                }
                else
                {
                    // A successful download replaces the cached copy, so the fallback above always
                    // returns the newest non-empty response for that URL.
                    AndroidTools.setSharedPreferences(mContext, "config", url, json);
                }
                
                // The JSON goes into both the bundle under "json" and msg.obj; handleMessage reads
                // only msg.obj.
                Message message = new Message();
                Bundle b = new Bundle();
                b.putString("json", json);
                message.setData(b);
                message.what = 1;
                message.obj = json;
                
                mHandler.sendMessage(message);
            }
        });
        thread.start();
    }
    
    protected abstract String getJsonUrl();
    protected abstract String getTextName();
    
    /**
     * Created while the activity is constructed, so handleMessage runs on the main thread and
     * createLNList may touch views.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    String _json = (String) msg.obj;
                    
                    createLNList(_json);
                    
                    break;
            }
            super.handleMessage(msg);
        }
    };
    
    protected abstract void createLNList(String json);
    
    /**
     * Shows one row per entry of mLotteryNumberVector and leaves the row layout and binding to the
     * subclass's abstract methods.
     */
    class MyAdapter extends BaseAdapter
    {
        class ViewHolder
        {
            public Vector<TextView> mTextViewList = new Vector<TextView>();
        } 
        
        // 数据交互数,这里是getCount()...
        public int getCount()
        {
            int _count = 0;

            _count = mLotteryNumberVector.size();

            return _count;
        }

        /**
         * Returns the position itself rather than a row object; callers that need row data must
         * index mLotteryNumberVector.
         */
        public Object getItem(int item)
        {
            return item;
        }

        public long getItemId(int id)
        {
            return id;
        }

        /**
         * A row view is inflated and its TextViews are collected once; when the view is reused,
         * the tag returns the same holder, and getListViewItem rebinds on every call.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
        	ViewHolder holder;

        	if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(getListId(), null);
                getTextViewList(convertView, holder.mTextViewList);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            
            getListViewItem(position, convertView, holder.mTextViewList);
            
            return convertView;
        }
    }
    
    protected abstract int getListId();
    protected abstract void getTextViewList(View convertView, Vector<TextView> textViewVector);
    protected abstract void getListViewItem(int position, View convertView, Vector<TextView> textViewVector);
    
    /**
     * Maps item_1 to item_32 onto indexes 0 to 31, so item_5 goes to slot 4 and the layout passed
     * in should contain all 32 ids.
     */
    protected void setTextViewList(View convertView)
    {
        mTextViewList[0] = (TextView) convertView.findViewById(R.id.item_1);
        mTextViewList[1] = (TextView) convertView.findViewById(R.id.item_2);
        mTextViewList[2] = (TextView) convertView.findViewById(R.id.item_3);
        mTextViewList[3] = (TextView) convertView.findViewById(R.id.item_4);
        mTextViewList[4] = (TextView) convertView.findViewById(R.id.item_5);
        mTextViewList[5] = (TextView) convertView.findViewById(R.id.item_6);
        mTextViewList[6] = (TextView) convertView.findViewById(R.id.item_7);
        mTextViewList[7] = (TextView) convertView.findViewById(R.id.item_8);
        mTextViewList[8] = (TextView) convertView.findViewById(R.id.item_9);
        mTextViewList[9] = (TextView) convertView.findViewById(R.id.item_10);
        mTextViewList[10] = (TextView) convertView.findViewById(R.id.item_11);
        mTextViewList[11] = (TextView) convertView.findViewById(R.id.item_12);
        mTextViewList[12] = (TextView) convertView.findViewById(R.id.item_13);
        mTextViewList[13] = (TextView) convertView.findViewById(R.id.item_14);
        mTextViewList[14] = (TextView) convertView.findViewById(R.id.item_15);
        mTextViewList[15] = (TextView) convertView.findViewById(R.id.item_16);
        mTextViewList[16] = (TextView) convertView.findViewById(R.id.item_17);
        mTextViewList[17] = (TextView) convertView.findViewById(R.id.item_18);
        mTextViewList[18] = (TextView) convertView.findViewById(R.id.item_19);
        mTextViewList[19] = (TextView) convertView.findViewById(R.id.item_20);
        mTextViewList[20] = (TextView) convertView.findViewById(R.id.item_21);
        mTextViewList[21] = (TextView) convertView.findViewById(R.id.item_22);
        mTextViewList[22] = (TextView) convertView.findViewById(R.id.item_23);
        mTextViewList[23] = (TextView) convertView.findViewById(R.id.item_24);
        mTextViewList[24] = (TextView) convertView.findViewById(R.id.item_25);
        mTextViewList[25] = (TextView) convertView.findViewById(R.id.item_26);
        mTextViewList[26] = (TextView) convertView.findViewById(R.id.item_27);
        mTextViewList[27] = (TextView) convertView.findViewById(R.id.item_28);
        mTextViewList[28] = (TextView) convertView.findViewById(R.id.item_29);
        mTextViewList[29] = (TextView) convertView.findViewById(R.id.item_30);
        mTextViewList[30] = (TextView) convertView.findViewById(R.id.item_31);
        mTextViewList[31] = (TextView) convertView.findViewById(R.id.item_32);
    }
    
    /**
     * No bounds check: a position outside 0 to length minus 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public TextView getTextView(int position)
    {
        return mTextViewList[position];
    }
    
    protected abstract void resetTextSize();
    /**
     * Reports zero rows, so a list using it never asks for a view, and the null from getView is
     * never used.
     */
    class EmptyAdapter extends BaseAdapter
    {
        // 数据交互数,这里是getCount()...
        public int getCount()
        {
            return 0;
        }

        public Object getItem(int item)
        {
            return null;
        }

        public long getItemId(int id)
        {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            return null;
        }
    }
    
    /**
     * Holds one draw: its number string plus base and special numbers, each kept in the order they
     * were added.
     */
    public class LotteryNumbers
    {
        String mNo;
        Vector<Integer> mBaseNum = new Vector<Integer>();
        Vector<Integer> mSpecialNum = new Vector<Integer>();
        
        public void setNo(String no)
        {
            mNo = no;
        }
        
        public String getNo()
        {
            return mNo;
        }
        
        public void addBaseNum(int n)
        {
            Integer i = new Integer(n);
            mBaseNum.add(i);
        }
        
        public void addSpecialNum(int n)
        {
            Integer i = new Integer(n);

            mSpecialNum.add(i);
        }
        
        public int getBaseNumCt()
        {
            return mBaseNum.size();
        }
        
        public int getSpecialNumCt()
        {
            return mSpecialNum.size();
        }
        
        /**
         * n must lie between 0 and getBaseNumCt() minus 1; otherwise Vector.get throws
         * ArrayIndexOutOfBoundsException.
         */
        int getBaseNum(int n)
        {
            Integer _i = (Integer)mBaseNum.get(n);
            return _i.intValue();
        }
        
        /**
         * Same bounds as getBaseNum, checked against getSpecialNumCt().
         */
        int getSpecialNum(int n)
        {  
            Integer _i = (Integer)mSpecialNum.get(n);
            return _i.intValue();        
        }
    }
    
    /**
     * Writes each hot value as black text at mTextSize into the matching hot cell.
     */
    public void showHot()
    {
        int[] _idList = 
        { 
            R.id.hot_1,R.id.hot_2,R.id.hot_3,R.id.hot_4,R.id.hot_5,R.id.hot_6,R.id.hot_7,R.id.hot_8,R.id.hot_9, R.id.hot_10,
            R.id.hot_11,R.id.hot_12,R.id.hot_13,R.id.hot_14,R.id.hot_15,R.id.hot_16,R.id.hot_17,R.id.hot_18,R.id.hot_19,R.id.hot_20,
            R.id.hot_21,R.id.hot_22,R.id.hot_23,R.id.hot_24,R.id.hot_25,R.id.hot_26,R.id.hot_27,R.id.hot_28,R.id.hot_29,R.id.hot_30,
            R.id.hot_31,R.id.hot_32,R.id.hot_33,R.id.hot_34,R.id.hot_35,R.id.hot_36,R.id.hot_37,R.id.hot_38,R.id.hot_39,R.id.hot_40,
            R.id.hot_41,R.id.hot_42,R.id.hot_43,R.id.hot_44,R.id.hot_45,R.id.hot_46,R.id.hot_47,R.id.hot_48,R.id.hot_49
        };
        
        TextView _tv;
        int _i = 0;
        // The loop runs to the length of mHotArray, not the id table, so 11 values fill hot_1 to
        // hot_11 and leave hot_12 to hot_49 unchanged; more than 49 values would index past
        // _idList.
        for (_i = 0; _i < mHotArray.length; _i++)
        {
            _tv = (TextView)findViewById(_idList[_i]);
            _tv.setText( String.valueOf(mHotArray[_i]) );
            _tv.setTextColor(Color.BLACK);
            _tv.setTextSize(mTextSize);
        }
    }
}
