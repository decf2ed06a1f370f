/*
 * Loads the studio's members and notices and hands both to the view. loadCommitteeWallData first
 * sets the package size MAX from the SHOW_DYNAMIC and SHOW_STYLE settings, then starts two
 * independent requests. Member results are sorted by area sort order, grouped by area type name in
 * that order and cut into packages of at most MAX members. Notice results are passed through
 * unchanged. Empty results and errors are reported through onFail, and each callback returns
 * without action when getView() is null.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsListInfo;
import com.zalrelio.rd.taoyuan.utils.SPUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommitteeWallPresenter extends BasePresenter<CommitteeWallContract.ICommitteeWallView> implements CommitteeWallContract.ICommitteeWallPresenter {
    // Maximum number of members in one package
    private static int MAX = 6;

    public CommitteeWallPresenter(CommitteeWallContract.ICommitteeWallView view) {
        super(view);
    }

    @Override
    public void loadCommitteeWallData() {
        boolean SHOW_DYNAMIC = SPUtils.getInstance().getBoolean("SHOW_DYNAMIC");
        int SHOW_STYLE = SPUtils.getInstance().getInt("SHOW_STYLE", 0);
        // Four outcomes: dynamic with style 0 gives 4, dynamic with style 1 gives 6, no dynamic
        // with style 0 gives 5, and any other combination gives 9. MAX is static, so the latest
        // call sets it for every instance.
        if (SHOW_DYNAMIC&&SHOW_STYLE==0){
            MAX = 4;
        }else if (SHOW_DYNAMIC&&SHOW_STYLE==1){
            MAX = 6;
        }else if (!SHOW_DYNAMIC&&SHOW_STYLE==0){
            MAX = 5;
        }else {
            MAX = 9;
        }
        // The two requests do not depend on each other, so their callbacks can arrive in either
        // order.
        getStudioCommittee(MyApplication.getStudioId());
        getNews(MyApplication.getStudioId());

    }

    private void getStudioCommittee(String manageID) {
        HttpParams params = new HttpParams();
        params.put("pageNo", 1);
        // Members are requested as one page of up to 1000 entries.
        params.put("pageSize", 1000);
        params.put("studioId", manageID);
        HttpUtil.post(API.STUDIO_COMMITTEE, params).execute(
                new MyCallBack<BaseResult<List<CommmitteeWallInfo>>>() {
                    @Override
                    public void success(BaseResult<List<CommmitteeWallInfo>> body) {
                        List<CommmitteeWallInfo> listInfos = body.getData();
                        // A null or empty list shows the toast even when the view is gone; the
                        // onFail call is made only while a view is attached.
                        if (listInfos == null || listInfos.isEmpty()) {
                            ToastUtils.showToast("本工作室尚未入驻委员");
                            if (getView() == null) return;
                            getView().onFail("本工作室尚未入驻委员");
                            return;
                        }
                        // Sorts by areaTypeSort in ascending order. Collections.sort is stable, so
                        // members with equal keys keep the order the server sent.
                        Collections.sort(listInfos, (o1, o2) -> {
                            Integer areaTypeSort = o1.getAreaTypeSort();
                            Integer areaTypeSort2 = o2.getAreaTypeSort();
                            return areaTypeSort.compareTo(areaTypeSort2);
                        });
                        // Group by area type, keeping the sorted order
                        LinkedHashMap<String, List<CommmitteeWallInfo>> areaLinkedHashMap = new LinkedHashMap<>();
                        for (CommmitteeWallInfo listInfo : listInfos) {
                            String areaTypeName = listInfo.getAreaTypeName();
                            // Each name seen for the first time gets a new list. LinkedHashMap
                            // keeps the groups in first-seen order, which after the sort follows
                            // areaTypeSort.
                            List<CommmitteeWallInfo> commmitteeWallInfos = areaLinkedHashMap.get(areaTypeName);
                            if (commmitteeWallInfos == null) {
                                commmitteeWallInfos = new ArrayList<>();
                                areaLinkedHashMap.put(areaTypeName,commmitteeWallInfos);
                            }
                            commmitteeWallInfos.add(listInfo);
                        }

                        // Split each group into packages of at most MAX members
                        List<CommmitteeWallPackageInfo>  packageInfos = new ArrayList<>();;
                        for (Map.Entry<String, List<CommmitteeWallInfo>> collectionEntry : areaLinkedHashMap.entrySet()) {
                            String key = collectionEntry.getKey();
                            List<CommmitteeWallInfo> wallInfos = collectionEntry.getValue();

                            for (int i=0;i < wallInfos.size();){
                                // With MAX 4 and 10 members, i takes the values 0, 4 and 8, giving
                                // the slices [0,4), [4,8) and [8,10), so three packages of 4, 4
                                // and 2.
                                int toIndex = i + MAX >= wallInfos.size() ? wallInfos.size() : i + MAX;
                                // subList returns a view backed by wallInfos, not a copy.
                                packageInfos.add(new CommmitteeWallPackageInfo(key,wallInfos.subList(i,toIndex)));
                                i = toIndex;
                            }

                        }

                        if (getView() == null) return;
                        // The view receives the packages of all area types in one list, in group
                        // order.
                        getView().onCommmittteeWallData(packageInfos);
                    }

                    @Override
                    public void error(String error) {
                        ToastUtils.showToast(error);
                        if (getView() == null) return;
                        getView().onFail(error);

                    }

                }
        );
    }

    private void getNews(String manageID) {
        HttpParams params = new HttpParams();
        params.put("studioId", manageID);
        params.put("pageNo", 1);
        // Asks for the first 10 notices for the banner.
        params.put("pageSize", 10);
        HttpUtil.post(API.WORKDYNAMICS_LIST, params).execute(
                new MyCallBack<BaseResult<List<WorkDynamicsListInfo>>>() {
                    @Override
                    public void success(BaseResult<List<WorkDynamicsListInfo>> body) {
                        // The view check comes before any use here, so an empty result is reported
                        // only while a view is attached.
                        if (getView() == null) return;
                        List<WorkDynamicsListInfo> listInfos = body.getData();
                        if (listInfos == null || listInfos.isEmpty()) {
                            // An empty result passes the server's message to onFail without
                            // showing a toast.
                            getView().onFail(body.getMsg());
                            return;
                        }
                        getView().onNoticeListData(listInfos);
                    }

                    @Override
                    public void error(String error) {
                        ToastUtils.showToast(error);
                        if (getView() == null) return;
                        getView().onFail(error);

                    }

                }
        );
    }


}
