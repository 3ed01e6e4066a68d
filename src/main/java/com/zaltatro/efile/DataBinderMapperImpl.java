/*
 * Turns Android layout resource ids and root-view tags into the matching data binding objects for
 * fifty layouts in this app, and maps binding-variable ids to their names. A caller passes a
 * layout id; `INTERNAL_LAYOUT_ID_LOOKUP` turns it into a small local number, the switch in
 * `getDataBinder` picks the binding class for that number, and the root view's tag is checked
 * against the one string that layout accepts. `getLayoutId` runs the other way, from a tag string
 * back to the resource id, through `InnerLayoutIdLookup`. `convertBrIdToString` reads
 * `InnerBrLookup`. `collectDependencies` names two further mappers that can answer for layouts
 * this class does not know. All tables are static and filled once in static initializers, so
 * instances hold no state of their own.
 */
package com.zaltatro.efile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.zaltatro.efile.databinding.ActivityAppointmerntBindingImpl;
import com.zaltatro.efile.databinding.ActivityChannellistManageBindingImpl;
import com.zaltatro.efile.databinding.ActivityHistoryFavBindingImpl;
import com.zaltatro.efile.databinding.ActivityHomeMainBindingImpl;
import com.zaltatro.efile.databinding.ActivityLiveEpgBindingImpl;
import com.zaltatro.efile.databinding.ActivityLiveMainBindingImpl;
import com.zaltatro.efile.databinding.ActivityLoginMainBindingImpl;
import com.zaltatro.efile.databinding.AppsItemBindingImpl;
import com.zaltatro.efile.databinding.DialogLiveEpglistBindingImpl;
import com.zaltatro.efile.databinding.DialogLiveEpgmenuBindingImpl;
import com.zaltatro.efile.databinding.DialogLiveInforbarBindingImpl;
import com.zaltatro.efile.databinding.DialogLiveMainOklistBindingImpl;
import com.zaltatro.efile.databinding.DialogMovieInforbarBindingImpl;
import com.zaltatro.efile.databinding.DialogMovieplayMenuLayoutBindingImpl;
import com.zaltatro.efile.databinding.DialogPlaybackInforbarBindingImpl;
import com.zaltatro.efile.databinding.FragmentAppsBindingImpl;
import com.zaltatro.efile.databinding.FragmentHomeChannelBindingImpl;
import com.zaltatro.efile.databinding.FragmentKidsBindingImpl;
import com.zaltatro.efile.databinding.FragmentMovieBindingImpl;
import com.zaltatro.efile.databinding.FragmentMyBindingImpl;
import com.zaltatro.efile.databinding.FragmentProfileFavoriteBindingImpl;
import com.zaltatro.efile.databinding.FragmentSeriesBindingImpl;
import com.zaltatro.efile.databinding.FragmentSportsBindingImpl;
import com.zaltatro.efile.databinding.FragmentVersionBindingImpl;
import com.zaltatro.efile.databinding.HomeCategoryItemBindingImpl;
import com.zaltatro.efile.databinding.HomeLivelistCategoryItemBindingImpl;
import com.zaltatro.efile.databinding.HomeLivelistItemBindingImpl;
import com.zaltatro.efile.databinding.LiveEpgdateItemBindingImpl;
import com.zaltatro.efile.databinding.LiveEpgtimeItemBindingImpl;
import com.zaltatro.efile.databinding.LiveMainCategoryItemBindingImpl;
import com.zaltatro.efile.databinding.LiveMainChannelItemBindingImpl;
import com.zaltatro.efile.databinding.LivingMainLoadingBindingImpl;
import com.zaltatro.efile.databinding.MatchActivityMainBindingImpl;
import com.zaltatro.efile.databinding.MatchMatchitemBindingImpl;
import com.zaltatro.efile.databinding.MatchStatusbarBindingImpl;
import com.zaltatro.efile.databinding.MenuEpgtimeItemBindingImpl;
import com.zaltatro.efile.databinding.MovieDetailPlayerBindingImpl;
import com.zaltatro.efile.databinding.MovieListItemBindingImpl;
import com.zaltatro.efile.databinding.MovieListItemHorizontalBindingImpl;
import com.zaltatro.efile.databinding.MyListItemBindingImpl;
import com.zaltatro.efile.databinding.MysmDialogJointvBindingImpl;
import com.zaltatro.efile.databinding.PlayerRecommedItemBindingImpl;
import com.zaltatro.efile.databinding.PlayerRecommedItemHorizontalBindingImpl;
import com.zaltatro.efile.databinding.ProfileMoreSettingBindingImpl;
import com.zaltatro.efile.databinding.SearchMainBindingImpl;
import com.zaltatro.efile.databinding.SettingsMainQrcodeBindingImpl;
import com.zaltatro.efile.databinding.SettingsMainRenewBindingImpl;
import com.zaltatro.efile.databinding.VodMainCategoryItemBindingImpl;
import com.zaltatro.efile.databinding.VodOrSerialsMainBindingImpl;
import com.zaltatro.efile.databinding.VodOrSeriesMainLeftBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps three tables in step for each layout: a `LAYOUT_` constant with its entry in
 * `INTERNAL_LAYOUT_ID_LOOKUP`, a switch case in `getDataBinder`, and a tag entry in
 * `InnerLayoutIdLookup`. Adding or renaming a layout means touching all three, or lookups in one
 * direction will miss it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run densely from 1 to 50 and start at 1 on purpose: `SparseIntArray.get`
   * returns 0 for an absent key, so 0 has to stay free to mean "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYAPPOINTMERNT = 1;

  private static final int LAYOUT_ACTIVITYCHANNELLISTMANAGE = 2;

  private static final int LAYOUT_ACTIVITYHISTORYFAV = 3;

  private static final int LAYOUT_ACTIVITYHOMEMAIN = 4;

  private static final int LAYOUT_ACTIVITYLIVEEPG = 5;

  private static final int LAYOUT_ACTIVITYLIVEMAIN = 6;

  private static final int LAYOUT_ACTIVITYLOGINMAIN = 7;

  private static final int LAYOUT_APPSITEM = 8;

  private static final int LAYOUT_DIALOGLIVEEPGLIST = 9;

  private static final int LAYOUT_DIALOGLIVEEPGMENU = 10;

  private static final int LAYOUT_DIALOGLIVEINFORBAR = 11;

  private static final int LAYOUT_DIALOGLIVEMAINOKLIST = 12;

  private static final int LAYOUT_DIALOGMOVIEINFORBAR = 13;

  private static final int LAYOUT_DIALOGMOVIEPLAYMENULAYOUT = 14;

  private static final int LAYOUT_DIALOGPLAYBACKINFORBAR = 15;

  private static final int LAYOUT_FRAGMENTAPPS = 16;

  private static final int LAYOUT_FRAGMENTHOMECHANNEL = 17;

  private static final int LAYOUT_FRAGMENTKIDS = 18;

  private static final int LAYOUT_FRAGMENTMOVIE = 19;

  private static final int LAYOUT_FRAGMENTMY = 20;

  private static final int LAYOUT_FRAGMENTPROFILEFAVORITE = 21;

  private static final int LAYOUT_FRAGMENTSERIES = 22;

  private static final int LAYOUT_FRAGMENTSPORTS = 23;

  private static final int LAYOUT_FRAGMENTVERSION = 24;

  private static final int LAYOUT_HOMECATEGORYITEM = 25;

  private static final int LAYOUT_HOMELIVELISTCATEGORYITEM = 26;

  private static final int LAYOUT_HOMELIVELISTITEM = 27;

  private static final int LAYOUT_LIVEEPGDATEITEM = 28;

  private static final int LAYOUT_LIVEEPGTIMEITEM = 29;

  private static final int LAYOUT_LIVEMAINCATEGORYITEM = 30;

  private static final int LAYOUT_LIVEMAINCHANNELITEM = 31;

  private static final int LAYOUT_LIVINGMAINLOADING = 32;

  private static final int LAYOUT_MATCHACTIVITYMAIN = 33;

  private static final int LAYOUT_MATCHMATCHITEM = 34;

  private static final int LAYOUT_MATCHSTATUSBAR = 35;

  private static final int LAYOUT_MENUEPGTIMEITEM = 36;

  private static final int LAYOUT_MOVIEDETAILPLAYER = 37;

  private static final int LAYOUT_MOVIELISTITEM = 38;

  private static final int LAYOUT_MOVIELISTITEMHORIZONTAL = 39;

  private static final int LAYOUT_MYLISTITEM = 40;

  private static final int LAYOUT_MYSMDIALOGJOINTV = 41;

  private static final int LAYOUT_PLAYERRECOMMEDITEM = 42;

  private static final int LAYOUT_PLAYERRECOMMEDITEMHORIZONTAL = 43;

  private static final int LAYOUT_PROFILEMORESETTING = 44;

  private static final int LAYOUT_SEARCHMAIN = 45;

  private static final int LAYOUT_SETTINGSMAINQRCODE = 46;

  private static final int LAYOUT_SETTINGSMAINRENEW = 47;

  private static final int LAYOUT_VODMAINCATEGORYITEM = 48;

  private static final int LAYOUT_VODORSERIALSMAIN = 49;

  /**
   * Highest local number; it equals the table size below. A new layout would take 51 and needs its
   * own switch case.
   */
  private static final int LAYOUT_VODORSERIESMAINLEFT = 50;

  /**
   * Maps an `R.layout` resource id to a local number 1..50. Its capacity of 50 matches the 50
   * entries put into it, so the table does not grow during the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Each put pairs one resource id with the constant of the same layout. A wrong pairing would
    // route a layout to another layout's case, and that case would then reject the view's tag with
    // an `IllegalArgumentException`.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appointmernt, LAYOUT_ACTIVITYAPPOINTMERNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channellist_manage, LAYOUT_ACTIVITYCHANNELLISTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_fav, LAYOUT_ACTIVITYHISTORYFAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_main, LAYOUT_ACTIVITYHOMEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_epg, LAYOUT_ACTIVITYLIVEEPG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_main, LAYOUT_ACTIVITYLIVEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_main, LAYOUT_ACTIVITYLOGINMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apps_item, LAYOUT_APPSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_epglist, LAYOUT_DIALOGLIVEEPGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_epgmenu, LAYOUT_DIALOGLIVEEPGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_inforbar, LAYOUT_DIALOGLIVEINFORBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_main_oklist, LAYOUT_DIALOGLIVEMAINOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_movie_inforbar, LAYOUT_DIALOGMOVIEINFORBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_movieplay_menu_layout, LAYOUT_DIALOGMOVIEPLAYMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_playback_inforbar, LAYOUT_DIALOGPLAYBACKINFORBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apps, LAYOUT_FRAGMENTAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_channel, LAYOUT_FRAGMENTHOMECHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kids, LAYOUT_FRAGMENTKIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_movie, LAYOUT_FRAGMENTMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_favorite, LAYOUT_FRAGMENTPROFILEFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_series, LAYOUT_FRAGMENTSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sports, LAYOUT_FRAGMENTSPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_version, LAYOUT_FRAGMENTVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_category_item, LAYOUT_HOMECATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_livelist_category_item, LAYOUT_HOMELIVELISTCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_livelist_item, LAYOUT_HOMELIVELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_epgdate_item, LAYOUT_LIVEEPGDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_epgtime_item, LAYOUT_LIVEEPGTIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_main_category_item, LAYOUT_LIVEMAINCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_main_channel_item, LAYOUT_LIVEMAINCHANNELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.living_main_loading, LAYOUT_LIVINGMAINLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_activity_main, LAYOUT_MATCHACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_matchitem, LAYOUT_MATCHMATCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_statusbar, LAYOUT_MATCHSTATUSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_epgtime_item, LAYOUT_MENUEPGTIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movie_detail_player, LAYOUT_MOVIEDETAILPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movie_list_item, LAYOUT_MOVIELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movie_list_item_horizontal, LAYOUT_MOVIELISTITEMHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_list_item, LAYOUT_MYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mysm_dialog_jointv, LAYOUT_MYSMDIALOGJOINTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_recommed_item, LAYOUT_PLAYERRECOMMEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_recommed_item_horizontal, LAYOUT_PLAYERRECOMMEDITEMHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_more_setting, LAYOUT_PROFILEMORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_main, LAYOUT_SEARCHMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_main_qrcode, LAYOUT_SETTINGSMAINQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_main_renew, LAYOUT_SETTINGSMAINRENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_main_category_item, LAYOUT_VODMAINCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_or_serials_main, LAYOUT_VODORSERIALSMAIN);
    // Last of the 50 entries. Order does not matter here because `SparseIntArray` keeps its keys
    // sorted whatever the insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_or_series_main_left, LAYOUT_VODORSERIESMAINLEFT);
  }

  /**
   * Returns further mappers that a caller can ask about layouts and binding ids this class does
   * not cover. A new list is built on each call, holding two fresh mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the `com.chad.library` package; layouts that belong to that library are resolved
    // there, not by the switch below.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Gives the variable name for a binding-variable id from `InnerBrLookup`, or null when the id
   * has no entry, because `SparseArray.get` returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localizedId) {
    // First use of `InnerBrLookup.sKeys` runs that nested class's static initializer, so the name
    // table is built only when a name is first asked for.
    return InnerBrLookup.sKeys.get(localizedId);
  }

  /**
   * Builds the binding object for a single root view. Returns null only when `layoutId` is not one
   * of this mapper's fifty layouts. For a known layout it either returns a new binding or throws,
   * because every local number 1..50 has a case below and each case ends in a return or a throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown resource id yields 0 from `SparseIntArray.get`, which skips the whole block and
    // leads to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are local numbers, since the constants start at 1.
    if(localizedLayoutId > 0) {
      // The tag on the root view tells which form of the layout was inflated; it has to match the
      // expected string exactly.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error here, not a null result, so the
      // caller learns of the mismatch at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case below creates the binding class for one layout. Example:
      // `R.layout.fragment_kids` maps to 18, which is `LAYOUT_FRAGMENTKIDS`; with tag
      // `layout/fragment_kids_0` the case returns a new `FragmentKidsBindingImpl`.
      switch(localizedLayoutId) {
        // Every case has the same form: compare the tag against `layout/<name>_0`, build the
        // binding on a match, otherwise throw with the received tag in the message.
        case  LAYOUT_ACTIVITYAPPOINTMERNT: {
          // The string literal is placed before `equals`, so a tag that is not a String simply
          // fails the match instead of throwing a `ClassCastException`; it then reaches the throw
          // below.
          if ("layout/activity_appointmernt_0".equals(tag)) {
            return new ActivityAppointmerntBindingImpl(bindingComponent, view);
          }
          // Reached when the layout id is known but the tag differs, for example a view inflated
          // from another layout passed with this layout's id. The message includes the received
          // tag to help trace the source.
          throw new IllegalArgumentException("The tag for activity_appointmernt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANNELLISTMANAGE: {
          if ("layout/activity_channellist_manage_0".equals(tag)) {
            return new ActivityChannellistManageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_channellist_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYFAV: {
          if ("layout/activity_history_fav_0".equals(tag)) {
            return new ActivityHistoryFavBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_fav is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEMAIN: {
          if ("layout/activity_home_main_0".equals(tag)) {
            return new ActivityHomeMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEEPG: {
          if ("layout/activity_live_epg_0".equals(tag)) {
            return new ActivityLiveEpgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_epg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEMAIN: {
          if ("layout/activity_live_main_0".equals(tag)) {
            return new ActivityLiveMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINMAIN: {
          if ("layout/activity_login_main_0".equals(tag)) {
            return new ActivityLoginMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_main is invalid. Received: " + tag);
        }
        case  LAYOUT_APPSITEM: {
          if ("layout/apps_item_0".equals(tag)) {
            return new AppsItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for apps_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEEPGLIST: {
          if ("layout/dialog_live_epglist_0".equals(tag)) {
            return new DialogLiveEpglistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_epglist is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEEPGMENU: {
          if ("layout/dialog_live_epgmenu_0".equals(tag)) {
            return new DialogLiveEpgmenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_epgmenu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEINFORBAR: {
          if ("layout/dialog_live_inforbar_0".equals(tag)) {
            return new DialogLiveInforbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_inforbar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEMAINOKLIST: {
          if ("layout/dialog_live_main_oklist_0".equals(tag)) {
            return new DialogLiveMainOklistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_main_oklist is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOVIEINFORBAR: {
          if ("layout/dialog_movie_inforbar_0".equals(tag)) {
            return new DialogMovieInforbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_movie_inforbar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOVIEPLAYMENULAYOUT: {
          if ("layout/dialog_movieplay_menu_layout_0".equals(tag)) {
            return new DialogMovieplayMenuLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_movieplay_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYBACKINFORBAR: {
          if ("layout/dialog_playback_inforbar_0".equals(tag)) {
            return new DialogPlaybackInforbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_playback_inforbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPS: {
          if ("layout/fragment_apps_0".equals(tag)) {
            return new FragmentAppsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECHANNEL: {
          if ("layout/fragment_home_channel_0".equals(tag)) {
            return new FragmentHomeChannelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_channel is invalid. Received: " + tag);
        }
        // Example: a view whose tag is `layout/fragment_movie_0` but passed with
        // `R.layout.fragment_kids` lands here and throws, because the id, not the tag, picks the
        // case.
        case  LAYOUT_FRAGMENTKIDS: {
          if ("layout/fragment_kids_0".equals(tag)) {
            return new FragmentKidsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kids is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOVIE: {
          if ("layout/fragment_movie_0".equals(tag)) {
            return new FragmentMovieBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEFAVORITE: {
          if ("layout/fragment_profile_favorite_0".equals(tag)) {
            return new FragmentProfileFavoriteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIES: {
          if ("layout/fragment_series_0".equals(tag)) {
            return new FragmentSeriesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPORTS: {
          if ("layout/fragment_sports_0".equals(tag)) {
            return new FragmentSportsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERSION: {
          if ("layout/fragment_version_0".equals(tag)) {
            return new FragmentVersionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_version is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECATEGORYITEM: {
          if ("layout/home_category_item_0".equals(tag)) {
            return new HomeCategoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELIVELISTCATEGORYITEM: {
          if ("layout/home_livelist_category_item_0".equals(tag)) {
            return new HomeLivelistCategoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_livelist_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELIVELISTITEM: {
          if ("layout/home_livelist_item_0".equals(tag)) {
            return new HomeLivelistItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_livelist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEEPGDATEITEM: {
          if ("layout/live_epgdate_item_0".equals(tag)) {
            return new LiveEpgdateItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_epgdate_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEEPGTIMEITEM: {
          if ("layout/live_epgtime_item_0".equals(tag)) {
            return new LiveEpgtimeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_epgtime_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEMAINCATEGORYITEM: {
          if ("layout/live_main_category_item_0".equals(tag)) {
            return new LiveMainCategoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_main_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEMAINCHANNELITEM: {
          if ("layout/live_main_channel_item_0".equals(tag)) {
            return new LiveMainChannelItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_main_channel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVINGMAINLOADING: {
          if ("layout/living_main_loading_0".equals(tag)) {
            return new LivingMainLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for living_main_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHACTIVITYMAIN: {
          if ("layout/match_activity_main_0".equals(tag)) {
            return new MatchActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHMATCHITEM: {
          if ("layout/match_matchitem_0".equals(tag)) {
            return new MatchMatchitemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_matchitem is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHSTATUSBAR: {
          if ("layout/match_statusbar_0".equals(tag)) {
            return new MatchStatusbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_statusbar is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUEPGTIMEITEM: {
          if ("layout/menu_epgtime_item_0".equals(tag)) {
            return new MenuEpgtimeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_epgtime_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MOVIEDETAILPLAYER: {
          if ("layout/movie_detail_player_0".equals(tag)) {
            return new MovieDetailPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for movie_detail_player is invalid. Received: " + tag);
        }
        case  LAYOUT_MOVIELISTITEM: {
          if ("layout/movie_list_item_0".equals(tag)) {
            return new MovieListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for movie_list_item is invalid. Received: " + tag);
        }
        // The horizontal list item is a separate layout with its own tag and binding class; its
        // tag differs from `movie_list_item` by the suffix, so the two cases never accept each
        // other's views.
        case  LAYOUT_MOVIELISTITEMHORIZONTAL: {
          if ("layout/movie_list_item_horizontal_0".equals(tag)) {
            return new MovieListItemHorizontalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for movie_list_item_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_MYLISTITEM: {
          if ("layout/my_list_item_0".equals(tag)) {
            return new MyListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSMDIALOGJOINTV: {
          if ("layout/mysm_dialog_jointv_0".equals(tag)) {
            return new MysmDialogJointvBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mysm_dialog_jointv is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERRECOMMEDITEM: {
          if ("layout/player_recommed_item_0".equals(tag)) {
            return new PlayerRecommedItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_recommed_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERRECOMMEDITEMHORIZONTAL: {
          if ("layout/player_recommed_item_horizontal_0".equals(tag)) {
            return new PlayerRecommedItemHorizontalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_recommed_item_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEMORESETTING: {
          if ("layout/profile_more_setting_0".equals(tag)) {
            return new ProfileMoreSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_more_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHMAIN: {
          if ("layout/search_main_0".equals(tag)) {
            return new SearchMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSMAINQRCODE: {
          if ("layout/settings_main_qrcode_0".equals(tag)) {
            return new SettingsMainQrcodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_main_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSMAINRENEW: {
          if ("layout/settings_main_renew_0".equals(tag)) {
            return new SettingsMainRenewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_main_renew is invalid. Received: " + tag);
        }
        case  LAYOUT_VODMAINCATEGORYITEM: {
          if ("layout/vod_main_category_item_0".equals(tag)) {
            return new VodMainCategoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vod_main_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VODORSERIALSMAIN: {
          if ("layout/vod_or_serials_main_0".equals(tag)) {
            return new VodOrSerialsMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vod_or_serials_main is invalid. Received: " + tag);
        }
        // Last case, for local number 50. After it the switch has no default, and none is needed
        // while cases cover 1..50 in full.
        case  LAYOUT_VODORSERIESMAINLEFT: {
          if ("layout/vod_or_series_main_left_0".equals(tag)) {
            return new VodOrSeriesMainLeftBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vod_or_series_main_left is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when `layoutId` had no entry in `INTERNAL_LAYOUT_ID_LOOKUP`. Returning null
    // lets the caller try the mappers from `collectDependencies`.
    return null;
  }

  /**
   * Array form, for a layout whose root holds several views. It returns null on every path after
   * the checks below; a known layout id whose first view has no tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before `views[0]` is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form; 0 means this mapper does not know the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view form: a known layout needs a tagged root.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch follows here, so even a known layout with a tag yields null from this method.
    return null;
  }

  /**
   * Inverse of the tag check in `getDataBinder`: turns a tag such as `layout/fragment_kids_0` back
   * into `R.layout.fragment_kids`. Returns 0 for null or for any tag not in the table, so 0 means
   * "unknown" to callers.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup so that a null tag gives 0 in the same way an unknown one
    // does.
    if (tag == null) {
      return 0;
    }
    // `HashMap.get` returns null for a tag that has no entry, such as a tag with another suffix
    // than `_0`.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed: unboxing a null `Integer` straight into the `int` return would
    // throw a `NullPointerException`.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class for the id-to-name table. As a nested static class it is initialized on first
   * access to `sKeys`, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * 86 slots for the ids 0 through 85 put below. Ids are dense, so `SparseArray` stores them
     * without gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(86);

    static {
      // Ids are not put in numeric order; `SparseArray` sorts keys on insertion, so lookups do not
      // depend on the order of these lines.
      sKeys.put(1, "Matches");
      sKeys.put(2, "Matches1");
      sKeys.put(3, "Matches2");
      sKeys.put(4, "Matches3");
      // Id 0 is put among the others but is still found by its key, since the array orders keys
      // itself.
      sKeys.put(0, "_all");
      sKeys.put(5, "accountInfo");
      sKeys.put(6, "allProList");
      sKeys.put(7, "appslist");
      sKeys.put(8, "audioList");
      sKeys.put(9, "cateList");
      sKeys.put(10, "currAudio");
      sKeys.put(11, "currCategory");
      sKeys.put(12, "currEpgDate");
      sKeys.put(13, "currEpgProgram");
      sKeys.put(14, "currEpgTime");
      sKeys.put(15, "currHomeCategory");
      sKeys.put(16, "currHomeProgram");
      sKeys.put(17, "currLive");
      sKeys.put(18, "currLoginEmailName");
      sKeys.put(19, "currLoginEmailPwd");
      sKeys.put(20, "currLoginViewType");
      sKeys.put(21, "currPlaybackProgress");
      sKeys.put(22, "currSelectEpgData");
      sKeys.put(23, "currSelectProgram");
      sKeys.put(24, "currShowingEpgProgram");
      sKeys.put(25, "currSubtitle");
      sKeys.put(26, "currType");
      sKeys.put(27, "currUrl");
      sKeys.put(28, "currVod");
      sKeys.put(29, "detail");
      sKeys.put(30, "epgDataList");
      sKeys.put(31, "epgInfo");
      sKeys.put(32, "epgList");
      sKeys.put(33, "epgTimeItem");
      sKeys.put(34, "favList");
      sKeys.put(35, "hisList");
      sKeys.put(36, "homeCateList");
      sKeys.put(37, "homeCategorys");
      sKeys.put(38, "homeLiveProgramItem");
      sKeys.put(39, "homeProgramList");
      sKeys.put(40, "indexEpgPage");
      sKeys.put(41, "isDelStatus");
      sKeys.put(42, "isFav");
      sKeys.put(43, "isHidden");
      sKeys.put(44, "isLock");
      sKeys.put(45, "isLocked");
      sKeys.put(46, "isPhone");
      sKeys.put(47, "isPlaying");
      sKeys.put(48, "isShowCategoryList");
      sKeys.put(49, "isShowChannelList");
      sKeys.put(50, "isShowEpgList");
      sKeys.put(51, "isShowQrbt");
      sKeys.put(52, "isShowSearchView");
      sKeys.put(53, "isShowSubList");
      sKeys.put(54, "isSub");
      sKeys.put(55, "list");
      sKeys.put(56, "live");
      sKeys.put(57, "liveList");
      sKeys.put(58, "loadingFlowRate");
      sKeys.put(59, "maxEpgPage");
      sKeys.put(60, "maxPlaybackProgress");
      sKeys.put(61, "moreList");
      sKeys.put(62, "movie");
      sKeys.put(63, "myAppsItem");
      sKeys.put(64, "myEpgDate1");
      sKeys.put(65, "myEpgDate2");
      sKeys.put(66, "myEpgDate3");
      sKeys.put(67, "myEpgDate4");
      sKeys.put(68, "myPlayingProgram");
      sKeys.put(69, "myShowingProgram");
      sKeys.put(70, "okListCategory");
      sKeys.put(71, "okListLive");
      sKeys.put(72, "playingEpgData");
      sKeys.put(73, "playingMovieDetailEp");
      sKeys.put(74, "programList");
      sKeys.put(75, "recList");
      sKeys.put(76, "recMovie");
      // `reclist` and `recList` differ only in case and have different ids, 77 and 75. The names
      // are compared case-sensitively, so both entries are kept.
      sKeys.put(77, "reclist");
      sKeys.put(78, "recordtime");
      sKeys.put(79, "recycleListener");
      sKeys.put(80, "selectVod");
      sKeys.put(81, "skipProList");
      sKeys.put(82, "subtitleList");
      sKeys.put(83, "textProList");
      sKeys.put(84, "textSkipList");
      // Highest id, 85. The count of entries, 86, equals the capacity given above.
      sKeys.put(85, "vodList");
    }
  }

  /**
   * Holder class for the tag-to-layout table used by `getLayoutId`; initialized on first access,
   * as with `InnerBrLookup`.
   */
  private static class InnerLayoutIdLookup {
    /**
     * `HashMap` rounds a capacity of 50 up to 64 buckets with a resize threshold of 48 at the
     * default load factor, so putting the 50 entries below causes one resize while the static
     * block runs.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Keys are the exact tag strings checked in `getDataBinder`; each key has to equal the
      // literal in the matching switch case, or `getLayoutId` and `getDataBinder` will disagree
      // about that layout.
      sKeys.put("layout/activity_appointmernt_0", com.zaltatro.efile.R.layout.activity_appointmernt);
      sKeys.put("layout/activity_channellist_manage_0", com.zaltatro.efile.R.layout.activity_channellist_manage);
      sKeys.put("layout/activity_history_fav_0", com.zaltatro.efile.R.layout.activity_history_fav);
      sKeys.put("layout/activity_home_main_0", com.zaltatro.efile.R.layout.activity_home_main);
      sKeys.put("layout/activity_live_epg_0", com.zaltatro.efile.R.layout.activity_live_epg);
      sKeys.put("layout/activity_live_main_0", com.zaltatro.efile.R.layout.activity_live_main);
      sKeys.put("layout/activity_login_main_0", com.zaltatro.efile.R.layout.activity_login_main);
      sKeys.put("layout/apps_item_0", com.zaltatro.efile.R.layout.apps_item);
      sKeys.put("layout/dialog_live_epglist_0", com.zaltatro.efile.R.layout.dialog_live_epglist);
      sKeys.put("layout/dialog_live_epgmenu_0", com.zaltatro.efile.R.layout.dialog_live_epgmenu);
      sKeys.put("layout/dialog_live_inforbar_0", com.zaltatro.efile.R.layout.dialog_live_inforbar);
      sKeys.put("layout/dialog_live_main_oklist_0", com.zaltatro.efile.R.layout.dialog_live_main_oklist);
      sKeys.put("layout/dialog_movie_inforbar_0", com.zaltatro.efile.R.layout.dialog_movie_inforbar);
      sKeys.put("layout/dialog_movieplay_menu_layout_0", com.zaltatro.efile.R.layout.dialog_movieplay_menu_layout);
      sKeys.put("layout/dialog_playback_inforbar_0", com.zaltatro.efile.R.layout.dialog_playback_inforbar);
      sKeys.put("layout/fragment_apps_0", com.zaltatro.efile.R.layout.fragment_apps);
      sKeys.put("layout/fragment_home_channel_0", com.zaltatro.efile.R.layout.fragment_home_channel);
      sKeys.put("layout/fragment_kids_0", com.zaltatro.efile.R.layout.fragment_kids);
      sKeys.put("layout/fragment_movie_0", com.zaltatro.efile.R.layout.fragment_movie);
      sKeys.put("layout/fragment_my_0", com.zaltatro.efile.R.layout.fragment_my);
      sKeys.put("layout/fragment_profile_favorite_0", com.zaltatro.efile.R.layout.fragment_profile_favorite);
      sKeys.put("layout/fragment_series_0", com.zaltatro.efile.R.layout.fragment_series);
      sKeys.put("layout/fragment_sports_0", com.zaltatro.efile.R.layout.fragment_sports);
      sKeys.put("layout/fragment_version_0", com.zaltatro.efile.R.layout.fragment_version);
      sKeys.put("layout/home_category_item_0", com.zaltatro.efile.R.layout.home_category_item);
      sKeys.put("layout/home_livelist_category_item_0", com.zaltatro.efile.R.layout.home_livelist_category_item);
      sKeys.put("layout/home_livelist_item_0", com.zaltatro.efile.R.layout.home_livelist_item);
      sKeys.put("layout/live_epgdate_item_0", com.zaltatro.efile.R.layout.live_epgdate_item);
      sKeys.put("layout/live_epgtime_item_0", com.zaltatro.efile.R.layout.live_epgtime_item);
      sKeys.put("layout/live_main_category_item_0", com.zaltatro.efile.R.layout.live_main_category_item);
      sKeys.put("layout/live_main_channel_item_0", com.zaltatro.efile.R.layout.live_main_channel_item);
      sKeys.put("layout/living_main_loading_0", com.zaltatro.efile.R.layout.living_main_loading);
      sKeys.put("layout/match_activity_main_0", com.zaltatro.efile.R.layout.match_activity_main);
      sKeys.put("layout/match_matchitem_0", com.zaltatro.efile.R.layout.match_matchitem);
      sKeys.put("layout/match_statusbar_0", com.zaltatro.efile.R.layout.match_statusbar);
      sKeys.put("layout/menu_epgtime_item_0", com.zaltatro.efile.R.layout.menu_epgtime_item);
      sKeys.put("layout/movie_detail_player_0", com.zaltatro.efile.R.layout.movie_detail_player);
      sKeys.put("layout/movie_list_item_0", com.zaltatro.efile.R.layout.movie_list_item);
      sKeys.put("layout/movie_list_item_horizontal_0", com.zaltatro.efile.R.layout.movie_list_item_horizontal);
      sKeys.put("layout/my_list_item_0", com.zaltatro.efile.R.layout.my_list_item);
      sKeys.put("layout/mysm_dialog_jointv_0", com.zaltatro.efile.R.layout.mysm_dialog_jointv);
      sKeys.put("layout/player_recommed_item_0", com.zaltatro.efile.R.layout.player_recommed_item);
      sKeys.put("layout/player_recommed_item_horizontal_0", com.zaltatro.efile.R.layout.player_recommed_item_horizontal);
      sKeys.put("layout/profile_more_setting_0", com.zaltatro.efile.R.layout.profile_more_setting);
      sKeys.put("layout/search_main_0", com.zaltatro.efile.R.layout.search_main);
      sKeys.put("layout/settings_main_qrcode_0", com.zaltatro.efile.R.layout.settings_main_qrcode);
      sKeys.put("layout/settings_main_renew_0", com.zaltatro.efile.R.layout.settings_main_renew);
      sKeys.put("layout/vod_main_category_item_0", com.zaltatro.efile.R.layout.vod_main_category_item);
      sKeys.put("layout/vod_or_serials_main_0", com.zaltatro.efile.R.layout.vod_or_serials_main);
      // Last of the 50 tag entries. The count matches `INTERNAL_LAYOUT_ID_LOOKUP`, so every layout
      // this mapper binds can also be found from its tag.
      sKeys.put("layout/vod_or_series_main_left_0", com.zaltatro.efile.R.layout.vod_or_series_main_left);
    }
  }
}
