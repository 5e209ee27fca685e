/*
 * Tracks one MissInfo for each possible sum of three dice, 3 through 18, in a static list that
 * every instance shares. initMissInfos builds the 16 entries once, and addMissInfo flags the entry
 * that matches each drawn Lottery's sum. The static helpers pass the list to inherited
 * MissFragment methods or read the entry chosen by getMaxID. onResume and onPause report page
 * start and end to MobclickAgent.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment7 extends MissFragment
{
    private static final int MISS_COUNT = 16;
    private static final int NUMBER_COUNT = 7;
    private static final double MISS_AVERAGE = 20;

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("和值遗漏");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("和值遗漏");
    }


    private static ArrayList<MissInfo> sMissInfos = null;

    public static void initMissInfos()
    {
        if (sMissInfos == null)
        {
            sMissInfos = new ArrayList<MissInfo>();
            // Entry i holds sum i + 3, so index 0 is sum 3 and index 15 is sum 18. addMissInfo and
            // getMissInfoNum both depend on this mapping.
            for (int i=0;i < 16;++i) {
                MissInfo info = new MissInfo();
                info.setN(0,i+3);
                sMissInfos.add(info);

            }
        }
    }

    public static String getMaxMissNum(){int id = getMaxID(sMissInfos);return sMissInfos.get(id).getS(0);}
    public static String getMaxMissNumNow(){int id = getMaxID(sMissInfos); return String.valueOf(sMissInfos.get(id).getInfos()[0]);}
    public static String getMaxMissNumMax(){int id = getMaxID(sMissInfos); return String.valueOf(sMissInfos.get(id).getMax());}
    public static int getMax(){return getMax(sMissInfos);}
    public static int getCount()
    {
        return sMissInfos == null ? 0 : sMissInfos.size();
    }
    public static int saveToArray(int columnIndex,int[] buf){return saveToArray(columnIndex,buf,sMissInfos);}
    public static int loadFromArray(int columnIndex,int[] buf)
    {
        // Builds the 16 entries first so the inherited loader has entries to fill.
        initMissInfos();
        return loadFromArray(columnIndex,buf,sMissInfos);
    }

    public static void addMissInfo(Lottery lottery)
    {
        initMissInfos();
        for (int i=0;i < 16;++i){
            // For faces 1 to 6, exactly one entry gets true per draw; for example, 2 + 3 + 6 = 11
            // flags index 8. The other entries get false with the same period.
            setInfo(sMissInfos.get(i),lottery.getPeriod(),lottery.getN(0) + lottery.getN(1) + lottery.getN(2) == i+3);
        }
    }

    /**
     * index is a list position, not a sum, so sum 11 is read with index 8. The method returns that
     * entry's getMax value as text.
     */
    public static String getMissInfoNum(int index){
        return String.valueOf(sMissInfos.get(index).getMax());
    }

    @Override
    protected void showNumber(TextView missInfoItem,MissInfo info)
    {
        missInfoItem.setText(info.getS(0));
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
     * ArrayList.clone gives a new list holding the same MissInfo objects. Adding or removing items
     * leaves sMissInfos unchanged, but changes to an entry show in both lists.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<MissInfo> getMissInfosEx(){
        return (ArrayList<MissInfo>) sMissInfos.clone();
    }
}
