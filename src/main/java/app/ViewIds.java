/*
 * Copies view resource ids into static final int fields so that code can read them through one
 * class. Each value is taken from R.id when this class is initialised. Removing or renaming an id
 * in the layouts therefore stops this class from compiling until the matching field is changed
 * too.
 */
package app;

import com.ralrovo.duplicatecontact.R;

/** View ids that the code reads through one holder; each is the resource id of the same name. */
public final class ViewIds {
    /**
     * The fields are in alphabetical order of their names; keeping that order when adding one
     * makes an existing id easy to find.
     */
    public static final int ads_layout = R.id.ads_layout;
    public static final int adsbottom = R.id.adsbottom;
    /**
     * The appinstall_ group and the contentad_ group below are separate sets of ids, and each name
     * has to match an id declared in some layout for R.id to have it.
     */
    public static final int appinstall_app_icon = R.id.appinstall_app_icon;
    public static final int appinstall_body = R.id.appinstall_body;
    public static final int appinstall_call_to_action = R.id.appinstall_call_to_action;
    public static final int appinstall_headline = R.id.appinstall_headline;
    public static final int appinstall_image = R.id.appinstall_image;
    public static final int appinstall_media = R.id.appinstall_media;
    public static final int appinstall_price = R.id.appinstall_price;
    public static final int appinstall_stars = R.id.appinstall_stars;
    public static final int appinstall_store = R.id.appinstall_store;
    public static final int button_restore = R.id.button_restore;
    public static final int contentad_advertiser = R.id.contentad_advertiser;
    public static final int contentad_body = R.id.contentad_body;
    public static final int contentad_call_to_action = R.id.contentad_call_to_action;
    public static final int contentad_headline = R.id.contentad_headline;
    public static final int contentad_image = R.id.contentad_image;
    public static final int contentad_logo = R.id.contentad_logo;
    public static final int cv_main_card = R.id.cv_main_card;
    public static final int et_edit_name = R.id.et_edit_name;
    public static final int et_edit_number = R.id.et_edit_number;
    public static final int exit_ads = R.id.exit_ads;
    public static final int exit_ads_layout = R.id.exit_ads_layout;
    public static final int export_contacts_list = R.id.export_contacts_list;
    /**
     * The filepicker_ ids form one more group that shares a prefix. Any new id added to that group
     * needs the same prefix so that it sorts next to the rest of the group.
     */
    public static final int filepicker_breadcrumbs = R.id.filepicker_breadcrumbs;
    public static final int filepicker_fab_show_favorites = R.id.filepicker_fab_show_favorites;
    public static final int filepicker_fastscroller = R.id.filepicker_fastscroller;
    public static final int filepicker_favorites_holder = R.id.filepicker_favorites_holder;
    public static final int filepicker_files_holder = R.id.filepicker_files_holder;
    public static final int filepicker_list = R.id.filepicker_list;
    public static final int iv_image = R.id.iv_image;
    public static final int ll_ads = R.id.ll_ads;
    public static final int ll_progress_layout = R.id.ll_progress_layout;
    public static final int ll_share_delete_pdf = R.id.ll_share_delete_pdf;
    public static final int ll_share_delete_vcf = R.id.ll_share_delete_vcf;
    public static final int rv_bkup_restore = R.id.rv_bkup_restore;
    public static final int rv_dupli_by_name = R.id.rv_dupli_by_name;
    public static final int rv_merge_contact = R.id.rv_merge_contact;
    public static final int rv_no_number = R.id.rv_no_number;
    public static final int switch_auto_back = R.id.switch_auto_back;
    public static final int text_nodata = R.id.text_nodata;
    public static final int text_nodata_byname = R.id.text_nodata_byname;
    public static final int text_nodata_noname = R.id.text_nodata_noname;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_restore = R.id.toolbar_restore;
    public static final int tv_account_contact_count = R.id.tv_account_contact_count;
    public static final int tv_contacts_to_display = R.id.tv_contacts_to_display;
}
