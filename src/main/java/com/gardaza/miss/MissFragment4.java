/*
 * Keeps one MissInfo for each unordered pair of different faces, 15 in all, in a static list that
 * every instance shares. initMissInfos builds the list once, and addMissInfo flags each pair found
 * in a drawn Lottery by walking the same loop order. The static helpers pass this list to
 * inherited MissFragment methods, and the getMaxMiss getters read the entry chosen by getMaxID.
 * onResume and onPause report page start and end to MobclickAgent.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment4 extends MissFragment
{
    private static final int MISS_COUNT = 15;
    private static final int NUMBER_COUNT = 4;
    private static final double MISS_AVERAGE = 7.2;

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("二不同号遗漏");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("二不同号遗漏");
    }

    private static ArrayList<MissInfo> sMissInfos = null;

    public static void initMissInfos()
    {
        // Only the first call builds the list, so the repeated calls from loadFromArray and
        // addMissInfo keep it at 15 entries.
        if (sMissInfos == null)
        {
            sMissInfos = new ArrayList<MissInfo>();
            // Pairs are generated with i < j, which gives 1,2 at index 0 through 1,6 at index 4,
            // then 2,3 at index 5, up to 5,6 at index 14.
            for (int i=0;i < 6;++i){
                for (int j = i+1; j<6;++j){
                    MissInfo missInfo = new MissInfo();
                    missInfo.setN(0,i+1);
                    missInfo.setN(1,j+1);
                    sMissInfos.add(missInfo);
                }
            }
        }
    }

    public static String getMaxMissNum(){int id = getMaxID(sMissInfos);return sMissInfos.get(id).getS(0) +" , "+ sMissInfos.get(id).getS(1);}
    public static String getMaxMissNumNow(){int id = getMaxID(sMissInfos); return String.valueOf(sMissInfos.get(id).getInfos()[0]);}
    public static String getMaxMissNumMax(){int id = getMaxID(sMissInfos); return String.valueOf(sMissInfos.get(id).getMax());}
    public static int getMax(){return getMax(sMissInfos);}
    public static int getCount(){
        return sMissInfos == null ? 0 : sMissInfos.size();
    }
    public static int saveToArray(int columnIndex,int[] buf){return saveToArray(columnIndex,buf,sMissInfos);}
    /**
     * Builds the list first so loading has entries to fill even before any draw has been added.
     */
    public static int loadFromArray(int columnIndex,int[] buf)
    {
        initMissInfos();
        return loadFromArray(columnIndex,buf,sMissInfos);
    }

    public static void addMissInfo(Lottery lottery)
    {
        initMissInfos();
        // id must follow the same i, j order as initMissInfos, because list position is the only
        // link from a pair to its entry.
        int id = 0;
        for (int i=0;i < 6;++i){
            for (int j = i+1; j<6;++j){

                boolean value;
                // Each test checks one pair of draw positions in either order and skips equal
                // faces. So draw 1,2,3 flags 1,2, 1,3 and 2,3; draw 2,2,5 flags only 2,5; and a
                // triple flags nothing.
                if (lottery.getN(0) != lottery.getN(2) && (lottery.getN(0) == i+1 && lottery.getN(2) == j+1 || lottery.getN(0) == j+1 && lottery.getN(2) == i+1))
                    value = true;
                else
                    value = false;
                if (lottery.getN(0) != lottery.getN(1) && (lottery.getN(0) == i+1 && lottery.getN(1) == j+1 || lottery.getN(0) == j+1 && lottery.getN(1) == i+1))
                    value = true;
                if (lottery.getN(1) != lottery.getN(2) && (lottery.getN(1) == i+1 && lottery.getN(2) == j+1 || lottery.getN(1) == j+1 && lottery.getN(2) == i+1))
                    value = true;

                setInfo(sMissInfos.get(id++),lottery.getPeriod(),value);
            }
        }
    }

    @Override
    protected void showNumber(TextView missInfoItem,MissInfo info)
    {
        missInfoItem.setText(info.getS(0) +" , "+ info.getS(1));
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
     * The clone is a new list that holds the same MissInfo objects, so changes to entries are
     * shared with sMissInfos but list edits are not.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<MissInfo> getMissInfosEx(){
        return (ArrayList<MissInfo>) sMissInfos.clone();
    }
}
