/*
 * Builds a fixed list of twelve categories as MyAppLocalBean entries, each pairing a title with a
 * drawable icon, a type and flags.
 */
package com.telbenex.juxianperson;

import com.telbenex.juxianperson.bean.MyAppLocalBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  应用常用变量
 */
public class ConstantData {


    /**
     * Creates a new list on every call, so a caller can reorder or change it without affecting
     * later calls. Ids run from 0 to 11 and equal each entry's position in the list. Every entry
     * has an empty imageUrl and has disable set to true.
     */
    public static List<MyAppLocalBean> getGatherList() {
        List<MyAppLocalBean> listApp = new ArrayList<>();

        // Entry 0 is the only one with type 1, which sets it apart from the type 2 categories that
        // follow it.
        MyAppLocalBean bean0 = new MyAppLocalBean();
        bean0.id = 0;
        bean0.title = "实有人口";
        bean0.type = 1;
        bean0.drawable = R.drawable.ico_shiyourenkou;
        bean0.imageUrl = "";
        bean0.disable = true;
        listApp.add(bean0);

        MyAppLocalBean bean1 = new MyAppLocalBean();
        bean1.id = 1;
        bean1.title = "涉军类";
        bean1.type = 2;
        bean1.drawable = R.drawable.ico_shejijun;
        bean1.imageUrl = "";
        bean1.disable = true;
        listApp.add(bean1);

        MyAppLocalBean bean2 = new MyAppLocalBean();
        bean2.id = 2;
        bean2.title = "涉教类";
        bean2.type = 2;
        bean2.drawable = R.drawable.ico_shejiao;
        bean2.imageUrl = "";
        bean2.disable = true;
        listApp.add(bean2);

        MyAppLocalBean bean3 = new MyAppLocalBean();
        bean3.id = 3;
        bean3.title = "原计划生育临时工";
        bean3.type = 2;
        bean3.drawable = R.drawable.ico_linshi;
        bean3.imageUrl = "";
        bean3.disable = true;
        listApp.add(bean3);

        MyAppLocalBean bean4 = new MyAppLocalBean();
        bean4.id = 4;
        bean4.title = "刑满释放人员";
        bean4.type = 2;
        bean4.drawable = R.drawable.ico_xingman;
        bean4.imageUrl = "";
        bean4.disable = true;
        listApp.add(bean4);

        MyAppLocalBean bean5 = new MyAppLocalBean();
        bean5.id = 5;
        bean5.title = "违法少年";
        bean5.type = 2;
        bean5.drawable = R.drawable.ico_weifashaonian;
        bean5.imageUrl = "";
        bean5.disable = true;
        listApp.add(bean5);

        MyAppLocalBean bean6 = new MyAppLocalBean();
        bean6.id = 6;
        bean6.title = "上访老户";
        bean6.type = 2;
        bean6.drawable = R.drawable.ico_shangfang;
        bean6.imageUrl = "";
        bean6.disable = true;
        listApp.add(bean6);

        MyAppLocalBean bean7 = new MyAppLocalBean();
        bean7.id = 7;
        bean7.title = "吸毒人员";
        bean7.type = 2;
        bean7.drawable = R.drawable.ico_xidu;
        bean7.imageUrl = "";
        bean7.disable = true;
        listApp.add(bean7);

        MyAppLocalBean bean8 = new MyAppLocalBean();
        bean8.id = 8;
        bean8.title = "肇事肇祸精神病人";
        bean8.type = 2;
        bean8.drawable = R.drawable.ico_jingshengbing;
        bean8.imageUrl = "";
        bean8.disable = true;
        listApp.add(bean8);

        MyAppLocalBean bean9 = new MyAppLocalBean();
        bean9.id = 9;
        bean9.title = "社区矫正对象";
        bean9.type = 2;
        bean9.drawable = R.drawable.ico_shehuijiaozhengduixiang;
        bean9.imageUrl = "";
        bean9.disable = true;
        listApp.add(bean9);

        MyAppLocalBean bean10 = new MyAppLocalBean();
        bean10.id = 10;
        bean10.title = "法轮功等邪教人员";
        bean10.type = 2;
        bean10.drawable = R.drawable.ico_falungong;
        bean10.imageUrl = "";
        bean10.disable = true;
        listApp.add(bean10);

        // The last entry has id 11 at index 11, which keeps each id equal to its position.
        MyAppLocalBean bean11 = new MyAppLocalBean();
        bean11.id = 11;
        bean11.title = "低保";
        bean11.type = 2;
        bean11.drawable = R.drawable.ico_dibao;
        bean11.imageUrl = "";
        bean11.disable = true;
        listApp.add(bean11);
        // Twelve entries are returned. A new category needs the next id, 12, to keep ids matching
        // list indices.
        return listApp;
    }


}
