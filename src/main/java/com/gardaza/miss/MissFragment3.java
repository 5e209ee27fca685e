/*
 * Tracks one MissInfo for each pattern of a repeated face plus a different single face, for three
 * dice showing 1 to 6. The entries live in one static list that every instance shares, and the
 * inherited MissFragment view shows them. initMissInfos builds the 30 entries once, and
 * addMissInfo feeds each drawn Lottery into them by list position. loadFromArray builds the list
 * before delegating, and the static getters format the numbers or values of the entry that
 * getMaxID picks. onResume and onPause bracket the page for MobclickAgent analytics.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment3 extends MissFragment{
    private static final int MISS_COUNT = 30;
    private static final int NUMBER_COUNT = 3;
    private static final double MISS_AVERAGE = 72;

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("二同号单选遗漏");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("二同号单选遗漏");
    }

    /**
     * Stays null until initMissInfos runs, and getCount reports 0 in that state.
     */
    private static ArrayList<MissInfo> sMissInfos = null;
    public static String getMaxMissNum(){int id = getMaxID(sMissInfos); return sMissInfos.get(id).getS(0) +" , "+ sMissInfos.get(id).getS(1) +" , "+ sMissInfos.get(id).getS(2);}
    public static String getMaxMissNumNow(){int id = getMaxID(sMissInfos); return String.valueOf(sMissInfos.get(id).getInfos()[0]);}
    public static String getMaxMissNumMax(){int id = getMaxID(sMissInfos); return String.valueOf(sMissInfos.get(id).getMax());}

    public static void initMissInfos()
    {
        // This guard means only the first call builds the list, so loadFromArray and addMissInfo
        // can call initMissInfos on every use without adding duplicate entries.
        if (sMissInfos == null)
        {
            sMissInfos = new ArrayList<MissInfo>();
            // Builds 6 x 5 = 30 entries, ordered by repeated face i and then single face j, with j
            // == i skipped. For example, entry 2,2,5 sits at index 5 + 3 = 8.
            for (int i=0;i < 6;++i){
                for (int j = 0; j<6;++j){
                    if (j != i) {
                        MissInfo missInfo = new MissInfo();
                        missInfo.setN(0,i+1);
                        missInfo.setN(1,i+1);
                        missInfo.setN(2,j+1);
                        sMissInfos.add(missInfo);
                    }
                }
            }
        }
    }
    public static int getMax(){return getMax(sMissInfos);}
    public static int getCount(){
        return sMissInfos == null ? 0 : sMissInfos.size();
    }
    public static int saveToArray(int columnIndex,int[] buf){return saveToArray(columnIndex,buf,sMissInfos);}
    /**
     * Builds the list first so the 30 entries exist to receive the loaded values.
     */
    public static int loadFromArray(int columnIndex,int[] buf)
    {
        initMissInfos();
        return loadFromArray(columnIndex,buf,sMissInfos);
    }

    public static void addMissInfo(Lottery lottery) {
        initMissInfos();
        // id walks the list in the same i, j order that initMissInfos used, so position alone ties
        // each entry to its numbers. Changing either loop order would misalign every update.
        int id = 0;
        for (int i=0;i < 6;++i){
            for (int j = 0; j<6;++j) {
                if (j != i) {

                    boolean value;
                    // The three tests cover a pair in positions 0-1, 0-2 or 1-2, so draws 2,2,5,
                    // 2,5,2 and 5,2,2 all flag entry 2,2,5. A triple such as 3,3,3 fails every
                    // test and flags nothing.
                    if (lottery.getN(0) == lottery.getN(1) && lottery.getN(0) != lottery.getN(2)&& lottery.getN(0) == i+1 && lottery.getN(2) == j+1) value = true; else value = false;
                    if (lottery.getN(0) == lottery.getN(2) && lottery.getN(0) != lottery.getN(1)&& lottery.getN(0) == i+1 && lottery.getN(1) == j+1) value = true;
                    if (lottery.getN(2) == lottery.getN(1) && lottery.getN(0) != lottery.getN(2)&& lottery.getN(2) == i+1 && lottery.getN(0) == j+1) value = true;
                    setInfo(sMissInfos.get(id++),lottery.getPeriod(),value);
                }
            }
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

    /**
     * ArrayList.clone makes a new list that holds the same MissInfo objects. Adding or removing
     * items in the copy leaves sMissInfos alone, but changes made to an entry are seen by both
     * lists.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<MissInfo> getMissInfosEx(){
        return (ArrayList<MissInfo>) sMissInfos.clone();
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
}
