/*
 * Holds six MissInfo entries, one for each triple of equal faces from 1,1,1 to 6,6,6, in a static
 * list that every instance shares. initMissInfos builds the list once, and addMissInfo passes
 * every entry the draw period along with whether the draw matches that triple. The static getters
 * and the save and load helpers hand this list to inherited MissFragment methods. onResume and
 * onPause bracket the page for MobclickAgent.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment5 extends MissFragment
{
    private static final int MISS_COUNT = 6;
    private static final int NUMBER_COUNT = 5;
    private static final double MISS_AVERAGE = 216;

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("三同号遗漏");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("三同号遗漏");
    }

    private static ArrayList<MissInfo> sMissInfos = null;

    public static void initMissInfos()
    {
        // Building only once keeps the list at six entries across repeated calls from addMissInfo
        // and loadFromArray.
        if (sMissInfos == null)
        {
            sMissInfos = new ArrayList<MissInfo>();
            // Index i holds face i + 1, and addMissInfo relies on this by using i directly as the
            // list index.
            for (int i=0;i < 6;++i){
                MissInfo info = new MissInfo();
                info.setN(0,i+1);
                info.setN(1,i+1);
                info.setN(2,i+1);
                sMissInfos.add(info);
            }
        }
    }

    /**
     * The entry comes from getMaxID over the list, so the list must already be built by
     * initMissInfos, loadFromArray or addMissInfo.
     */
    public static String getMaxMissNum(){int id = getMaxID(sMissInfos); return sMissInfos.get(id).getS(0) +" , "+ sMissInfos.get(id).getS(1) +" , "+ sMissInfos.get(id).getS(2);}
    public static String getMaxMissNumNow(){int id = getMaxID(sMissInfos); return String.valueOf(sMissInfos.get(id).getInfos()[0]);}
    public static String getMaxMissNumMax(){int id = getMaxID(sMissInfos); return String.valueOf(sMissInfos.get(id).getMax());}
    public static int getMax(){return getMax(sMissInfos);}
    public static int getCount(){
        return sMissInfos == null ? 0 : sMissInfos.size();
    }
    public static int saveToArray(int columnIndex,int[] buf){return saveToArray(columnIndex,buf,sMissInfos);}
    public static int loadFromArray(int columnIndex,int[] buf)
    {
        initMissInfos();
        return loadFromArray(columnIndex,buf,sMissInfos);
    }

    public static void addMissInfo(Lottery lottery)
    {
        initMissInfos();
        for (int i=0;i < 6;++i){
            // Every entry gets a call, with true only for the entry whose face all three dice
            // show. Draw 4,4,4 flags index 3, and any mixed draw flags none.
            setInfo(sMissInfos.get(i),lottery.getPeriod(),lottery.getN(0) == (i+1) && lottery.getN(1) == (i+1) && lottery.getN(2) == (i+1));
        }
    }

    @Override
    protected void showNumber(TextView missInfoItem,MissInfo info)
    {
        missInfoItem.setText(info.getS(0) +" , "+ info.getS(1) +" , "+ info.getS(2));
    }

    @Override
    protected ArrayList<MissInfo> getMissInfos()
    {
        return sMissInfos;
    }

    @Override
    protected int getNumberCount()
    {
        return NUMBER_COUNT;
    }

    @Override
    protected double getMissAverage()
    {
        return MISS_AVERAGE;
    }

    /**
     * The returned copy shares its MissInfo objects with sMissInfos, but adding or removing items
     * in it does not change sMissInfos.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<MissInfo> getMissInfosEx(){
        return (ArrayList<MissInfo>) sMissInfos.clone();
    }
}
