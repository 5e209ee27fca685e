/*
 * Counts the 20 ways to draw three different faces, each as a MissInfo entry in a static list that
 * every instance shares. initMissInfos creates the entries once in ascending i < j < k order.
 * addMissInfo sorts each drawn Lottery's faces and walks the same order to tell every entry
 * whether it matched. Other static members pass this list to inherited MissFragment helpers or
 * read the entry picked by getMaxID, and onResume and onPause report page start and end to
 * MobclickAgent.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;

public class MissFragment6 extends MissFragment
{
    private static final int MISS_COUNT = 20;
    private static final int NUMBER_COUNT = 6;
    private static final double MISS_AVERAGE = 36;

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("三不同号遗漏");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("三不同号遗漏");
    }

    private static ArrayList<MissInfo> sMissInfos = null;

    public static void initMissInfos()
    {
        // Only the first call builds the list, so repeated calls from loadFromArray and
        // addMissInfo keep it at 20 entries.
        if (sMissInfos == null)
        {
            sMissInfos = new ArrayList<MissInfo>();
            // Strictly increasing indices give C(6,3) = 20 entries, with 1,2,3 at index 0, 1,2,4
            // at index 1, and 4,5,6 at index 19.
            for (int i=0;i < 6;++i){
                for (int j = i+1; j<6;++j){
                    for (int k=j+1;k<6;++k){
                        MissInfo info = new MissInfo();
                        info.setN(0,i+1);
                        info.setN(1,j+1);
                        info.setN(2,k+1);
                        sMissInfos.add(info);
                    }
                }
            }
        }
    }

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
        // Makes sure the 20 entries exist before the inherited loader fills them.
        initMissInfos();
        return loadFromArray(columnIndex,buf,sMissInfos);
    }

    public static void addMissInfo(Lottery lottery)
    {
        initMissInfos();
        // id must advance in the same i, j, k order as initMissInfos, since list position is the
        // only link to each combination.
        int id = 0;
        for (int i=0;i < 6;++i){
            for (int j = i+1; j<6;++j){
                for (int k=j+1;k<6;++k){

                    // The buffer is rebuilt and sorted for each of the 20 entries, so every
                    // comparison sees the same sorted faces.
                    int[] buf = new int[3];
                    buf[0] = lottery.getN(0);
                    buf[1] = lottery.getN(1);
                    buf[2] = lottery.getN(2);
                    // Sorting makes the match independent of draw order, so 4,1,2 becomes 1,2,4
                    // and flags index 1. A draw with a repeated face can never equal a strictly
                    // increasing triple, so it flags nothing.
                    Arrays.sort(buf);
                    setInfo(sMissInfos.get(id++),lottery.getPeriod(),buf[0] == (i+1) && buf[1] == (j+1) && buf[2] == (k+1));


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
