/*
 * Builds and keeps the row list for an activity home screen and passes it to a view. A refresh
 * runs as a chain of repository requests: banner, then topic groups, then upcoming, then history.
 * Each callback edits the shared activityDatas list in place and starts the next request, so the
 * steps run in that order. Rows are told apart only by view-holder type and are laid out as slide,
 * address, topic rows, upcoming, then history. onSubscribe attaches the view and onUnSubscribe
 * clears it; every request and most callbacks return early when it is null.
 */
package com.welreria.social.presenter;

import android.text.TextUtils;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.R;
import com.welreria.social.contract.SocialActivityHomeContract;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocialActivityAddressData;
import com.welreria.social.model.vo.SocialActivityData;
import com.welreria.social.model.vo.SocialActivityHomeData;
import com.welreria.social.view.rapp.ui.main.fragment.activity.ISocialActivityHomeStrategy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class SocialActivityHomePresenter implements SocialActivityHomeContract.SocialActivityHomePresenter {

  /**
   * Live row list. getActivityDatas returns this same instance and every view.onSuccess call
   * passes it, so the view and this presenter share one list.
   */
  private final List<ISocialSocialData> activityDatas = new ArrayList<>();
  public          SocialRepository      repository;
  /**
   * City info for the address row. It stays null until the caller sets it or
   * getActivityAddressData fills in a default.
   */
  private SocialActivityAddressData addressData;
  private SocialActivityHomeContract.SocialActivityHomeView view;

  @Inject
  public SocialActivityHomePresenter(SocialRepository repository) {
    this.repository = repository;
  }

  @Override
  public void onSubscribe(SocialActivityHomeContract.SocialActivityHomeView view) {
    this.view = view;
  }

  @Override
  public void onUnSubscribe() {
    // A cleared view makes the pending callbacks that check it drop their results.
    view = null;
  }

  @Override
  public List<ISocialSocialData> getActivityDatas() {
    return activityDatas;
  }

  @Override
  public void setActivityAddressData(SocialActivityAddressData addressData) {
    this.addressData = addressData;
  }

  @Override
  public SocialActivityAddressData getAddressData() {
    return this.addressData;
  }

  @Override
  public void setSignByActivityId(String activityId, String signState) {
    // Sets the sign state of one activity inside the topic rows' horizontal slide lists. The whole
    // list is sent to the view again only when an id matches.
    if (view == null || TextUtils.isEmpty(activityId) || TextUtils.isEmpty(signState) || activityDatas.isEmpty())
      return;
    SocialActivityData itemData = null;
    topicRows:
    for (ISocialSocialData item : activityDatas) {

      if (item.getViewHolderType() == R.id.social_item_activity_topic) {
        // Topic rows are cast to SocialActivityHomeData and their slide entries to
        // SocialActivityData, so those rows must hold only these types.
        List<ISocialSocialData> hSlideDataList = ((SocialActivityHomeData) item).getSocialHSlideDataList();
        if (hSlideDataList == null || hSlideDataList.size() == 0) continue;
        for (ISocialSocialData activityData : hSlideDataList) {
          SocialActivityData slideData = (SocialActivityData) activityData;
          if (TextUtils.equals(slideData.getId(), activityId)) {
            slideData.setSignState(signState);
            itemData = slideData;
            // The labeled break ends both loops at the first matching id, so a duplicate id in a
            // later row is left unchanged.
            break topicRows;
          }
        }
      }

    }
    if (itemData != null)
      view.onSuccess(activityDatas);
  }

  @Override
  public void getActivityBanner(final ISocialActivityHomeStrategy activityStrategy) {
    // Starts a refresh. Success and failure both go on to the topic request, so a banner error
    // does not stop the rest of the page from loading.
    if (repository == null) return;
    if (view == null) return;
    repository.getActivityBanner(activityStrategy)
      .compose(view.bindToRxLifecycle())
      .subscribe(new ResultObserver<SocialActivityHomeData>() {
        @Override
        public void onLoading(SocialActivityHomeData data) {
        }

        @Override
        public void onSuccess(SocialActivityHomeData data) {
          if (data == null) {
            // banner数据为空时，移除头部slide视图
            if (!activityDatas.isEmpty()) {
              // Only index 0 is checked, because a slide row is expected only at the head.
              SocialActivityHomeData socialData = (SocialActivityHomeData) activityDatas.get(0);
              if (socialData.getViewHolderType() == R.id.social_item_activity_slide)
                activityDatas.remove(0);
            }
          } else {
            // A non-null banner replaces an existing head slide; otherwise it is inserted at index
            // 0, above the address row. For example, [address, topic] becomes [slide, address,
            // topic].
            if (activityDatas.isEmpty()) {
              activityDatas.add(0, data);
            } else {
              SocialActivityHomeData socialData = (SocialActivityHomeData) activityDatas.get(0);
              if (socialData.getViewHolderType() == R.id.social_item_activity_slide) {
                activityDatas.set(0, data);
              } else {
                activityDatas.add(0, data);
              }
            }
          }
          // 继续获取主题活动列表
          getActivityListGroupByTopic(activityStrategy);
        }

        @Override
        public void onFailed(SocialActivityHomeData data, Throwable e) {
          getActivityListGroupByTopic(activityStrategy);
        }
      });
  }

  /**
   * Wraps addressData in a new address row. When none was set, fixed default city name and message
   * values are filled in, and the default is kept in the field so later calls reuse it.
   */
  private SocialActivityHomeData getActivityAddressData() {
    SocialActivityHomeData activityHomeData = new SocialActivityHomeData();
    activityHomeData.setViewHolderType(R.id.social_item_activity_address);
    if (addressData == null) {
      addressData = new SocialActivityAddressData();
      addressData.setCityName("上海市");
      addressData.setCityMessage("021");
      activityHomeData.setAddressData(addressData);
    }
    activityHomeData.setAddressData(addressData);
    return activityHomeData;
  }

  /**
   * Places an address row. An existing one is replaced in place; otherwise a new one goes right
   * after a head slide, or at the head. For example, [slide, topic] becomes [slide, address,
   * topic].
   */
  private void setAddressData() {
    if (activityDatas.isEmpty()) {
      activityDatas.add(getActivityAddressData());
    } else {
      for (int i = 0; i < activityDatas.size(); i++) {
        if (activityDatas.get(i).getViewHolderType() == R.id.social_item_activity_address) {
          activityDatas.set(i, getActivityAddressData());
          return;
        }
      }
      if (((SocialActivityHomeData) activityDatas.get(0)).getViewHolderType() == R.id.social_item_activity_slide) {
        activityDatas.add(1, getActivityAddressData());
      } else {
        activityDatas.add(0, getActivityAddressData());
      }
    }
  }

  @Override
  public void getActivityListGroupByTopic(final ISocialActivityHomeStrategy activityStrategy) {
    // Runs before the guards, so the address row is placed even when no request is sent. In the
    // callbacks, a size of 1 therefore normally means only the address row is present.
    setAddressData();
    if (repository == null) return;
    if (view == null) return;
    repository.getActivityListGroupByTopic(activityStrategy)
      .compose(view.bindToRxLifecycle())
      .subscribe(new ResultObserver<List<SocialActivityHomeData>>() {
        @Override
        public void onLoading(List<SocialActivityHomeData> activityData) {
        }

        @Override
        public void onSuccess(List<SocialActivityHomeData> modelList) {
          if (view == null) return;
          // Goes on when new groups arrived or the list already holds more than the address row,
          // such as a banner. Otherwise the empty view is shown and the chain stops.
          if (activityDatas.size() > 1 || (modelList != null && !modelList.isEmpty())) {
            if (modelList != null && !modelList.isEmpty()) {
              // 第一页时只保留头部的 slide 与地址数据，其余数据清空
              if (activityStrategy.getRequestPage() == 1) {
                if (!activityDatas.isEmpty()) {
                  // Collects head rows up to and including the first address row, and drops
                  // everything after it. For example, [slide, address, topic, upcoming, history]
                  // plus groups g1 and g2 becomes [slide, address, g1, g2].
                  List<ISocialSocialData> hasCloseHead = new ArrayList<>();
                  for (int i = 0; i < activityDatas.size(); i++) {
                    if (activityDatas.get(i).getViewHolderType() == R.id.social_item_activity_slide) {
                      hasCloseHead.add(activityDatas.get(i));
                    }
                    if (activityDatas.get(i).getViewHolderType() == R.id.social_item_activity_address) {
                      hasCloseHead.add(activityDatas.get(i));
                      break;
                    }
                  }
                  activityDatas.clear();
                  if (!hasCloseHead.isEmpty())
                    activityDatas.addAll(hasCloseHead);
                }
                activityDatas.addAll(modelList);
              } else {
                // Later pages go right after the last topic row. If there is no topic row the page
                // is not added, but the view is still refreshed and the chain goes on.
                int topicPostion = -1;
                for (int i = 0; i < activityDatas.size(); i++) {
                  if (activityDatas.get(i).getViewHolderType() == R.id.social_item_activity_topic) {
                    topicPostion = i;
                  }
                }
                if (topicPostion != -1) {
                  activityDatas.addAll(topicPostion + 1, modelList);
                }
              }
              view.onSuccess(activityDatas);
              // 请求 upcoming 活动
              getUpcomingActivityList(activityStrategy);
            } else {
              // An empty first page removes every topic row. A placeholder is then added if anything
              // besides a single row is left.
              Iterator<ISocialSocialData> iterator = activityDatas.iterator();
              // The page is tested on every pass, so later pages remove nothing and only the size
              // check below applies.
              while (activityStrategy.getRequestPage() == 1 && iterator.hasNext()) {
                ISocialSocialData lv = iterator.next();
                // 处理当前页返回的数据为空，走 onSuccess 分支的情况
                if (lv.getViewHolderType() == R.id.social_item_activity_topic) {
                  iterator.remove();
                }
              }

              // If more than one row is left, the topic placeholder is set and the chain
              // continues. With one row or none the empty view is shown and the chain stops.
              if (activityDatas.size() > 1) {
                refreshTopicEmptyView();
                view.onSuccess(activityDatas);
                // 请求 upcoming 活动
                getUpcomingActivityList(activityStrategy);
              } else {
                view.showActivityEmpty();
              }
            }
          } else {
            // 没有任何活动数据时显示空视图
            view.showActivityEmpty();
          }

        }

        @Override
        public void onFailed(List<SocialActivityHomeData> modelList, Throwable e) {
          if (view == null) return;

          // With at most the address row there is nothing to show, so a retry is offered and the
          // chain stops. Otherwise the rows already held are shown and upcoming is still
          // requested.
          if (activityDatas.isEmpty() || activityDatas.size() == 1) {
            view.showActivityRetry();

          } else if (activityDatas.size() > 1) {
            view.onSuccess(activityDatas);
            // 请求 upcoming 活动
            getUpcomingActivityList(activityStrategy);
          }
        }
      });
  }

  @Override
  public void getUpcomingActivityList(final ISocialActivityHomeStrategy activityStrategy) {
    if (repository == null) return;
    if (view == null) return;

    repository.getUpcomingActivityList(activityStrategy)
      .compose(view.bindToRxLifecycle())
      .subscribe(new ResultObserver<SocialActivityHomeData>() {
        @Override
        public void onLoading(SocialActivityHomeData localUpcomingData) {
        }

        @Override
        public void onSuccess(SocialActivityHomeData data) {
          if (view == null) return;
          if (data == null) {
            // A null result removes any upcoming rows. refreshTopicEmptyView then adds the topic
            // placeholder if no topic or upcoming row remains.
            Iterator<ISocialSocialData> iterator = activityDatas.iterator();
            while (iterator.hasNext()) {
              ISocialSocialData lv = iterator.next();
              if (lv.getViewHolderType() == R.id.social_item_activity_upcoming) {
                iterator.remove();
                view.onSuccess(activityDatas);
              }
            }

            // 处理当前主题下获取不到活动数据的情况，需要刷新活动主题的空视图
            refreshTopicEmptyView();
            getActivityHistory(activityStrategy);
          } else {

            if (activityDatas.isEmpty()) {
              activityDatas.add(data);
              view.onSuccess(activityDatas);
              getActivityHistory(activityStrategy);
            } else {
              // An existing upcoming row is replaced in place, at its current position.
              int size = activityDatas.size();
              boolean hasTitle = false;
              for (int i = 0; i < size; i++) {
                if (activityDatas.get(i).getViewHolderType() == R.id.social_item_activity_upcoming) {
                  hasTitle = true;
                  activityDatas.set(i, data);
                  view.onSuccess(activityDatas);
                  getActivityHistory(activityStrategy);
                  break;
                }
              }
              if (!hasTitle) {
                // Without an upcoming row, the new one goes after the last topic row, or at index
                // 2 (after slide and address) when there is no topic row. For example, [slide,
                // address, t1, t2] gives position 4.
                int position = 2;
                for (int i = 0; i < size; i++) {
                  if (activityDatas.get(i).getViewHolderType() == R.id.social_item_activity_topic) {
                    position = i + 1;
                  }
                }
                activityDatas.add(position, data);
                view.onSuccess(activityDatas);
                getActivityHistory(activityStrategy);
              }
            }
          }
        }

        @Override
        public void onFailed(SocialActivityHomeData data, Throwable e) {
          if (view == null) return;
          getActivityHistory(activityStrategy);
        }
      });
  }

  @Override
  public void getActivityHistory(ISocialActivityHomeStrategy strategy) {
    if (repository == null) return;
    if (view == null) return;
    repository
      .getHomeActivityHistory(strategy)
      .compose(view.bindToRxLifecycle())
      .subscribe(new ResultObserver<SocialActivityHomeData>() {
        @Override
        public void onLoading(SocialActivityHomeData data) {

        }

        @Override
        public void onSuccess(SocialActivityHomeData data) {
          if (view == null) return;
          view.onComplete();
          int size = activityDatas.size();
          if (data == null) {

            // A null result removes only the first history row. The loop stops right after the
            // removal, so the size read before it stays valid.
            for (int index = 0; index < size; index++) {
              if (activityDatas.get(index).getViewHolderType() == R.id.social_item_activity_history) {
                activityDatas.remove(index);
                view.onSuccess(activityDatas);
                break;
              }
            }

          } else {
            if (!activityDatas.isEmpty()) {
              boolean hasTitle = false;
              for (int index = 0; index < size; index++) {
                if (activityDatas.get(index).getViewHolderType() == R.id.social_item_activity_history) {
                  activityDatas.set(index, data);
                  hasTitle = true;
                  view.onSuccess(activityDatas);
                  break;
                }
              }
              // With no history row yet, the new one is appended, so history sits last.
              if (!hasTitle) {
                activityDatas.add(data);
                view.onSuccess(activityDatas);
              }
            } else {
              activityDatas.add(data);
              view.onSuccess(activityDatas);
            }
          }
        }

        @Override
        public void onFailed(SocialActivityHomeData data, Throwable e) {
          if (view != null) {
            if (!activityDatas.isEmpty()) {
              // A failure shows a retry only when the list holds just header rows: a head slide
              // with fewer than 3 rows, or a head address with fewer than 2.
              int hasTitle = activityDatas.get(0).getViewHolderType();
              if (hasTitle == R.id.social_item_activity_slide) {
                if (activityDatas.size() < 3)
                  view.showActivityRetry();
              } else if (hasTitle == R.id.social_item_activity_address) {
                if (activityDatas.size() < 2) {
                  view.showActivityRetry();
                }
              }
            }
            view.onComplete();
          }
        }
      });
  }

  /**
   * 刷新活动主题为空数据
   */
  private void refreshTopicEmptyView() {
    // 需要刷新
    boolean needRefresh = true;
    // The placeholder index is the count of slide and address rows, so it lands just after the
    // header. Any topic or upcoming row anywhere in the list means no placeholder is added.
    int expectPositon = 0;
    for (ISocialSocialData lsv : activityDatas) {
      if (lsv.getViewHolderType() == R.id.social_item_activity_slide
        || lsv.getViewHolderType() == R.id.social_item_activity_address) {
        expectPositon++;
      }
      // 当前页有活动主题数据时，不需要刷新
      if (lsv.getViewHolderType() == R.id.social_item_activity_topic
        || lsv.getViewHolderType() == R.id.social_item_activity_upcoming) {
        needRefresh = false;
      }
    }

    // Example: [slide, address] gives index 2, equal to the size, so the placeholder is appended.
    // For [slide, address, history] it is inserted before history. An existing placeholder at that
    // index is replaced, not doubled.
    if (needRefresh) {
      SocialActivityHomeData emptyData = new SocialActivityHomeData();
      emptyData.setShowTopicActivityEmpty(true);
      emptyData.setViewHolderType(R.id.social_item_activity_topic_empty);
      // 刷新活动主题空视图
      if (expectPositon >= activityDatas.size()) {
        activityDatas.add(expectPositon, emptyData);
      } else {
        if (activityDatas.get(expectPositon).getViewHolderType() == R.id.social_item_activity_topic_empty)
          activityDatas.set(expectPositon, emptyData);
        else
          activityDatas.add(expectPositon, emptyData);
      }
    }
  }


}
