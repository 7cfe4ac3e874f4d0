/*
 * Binds one conversation row of a contact list. Group conversations show a composite header filled
 * from member avatar URLs, with a placeholder per member chosen by user type. Single conversations
 * show one avatar loaded through the image loader from ImageLoaderHolder. Each branch makes
 * exactly one of the two avatar views visible, so a recycled row never shows both.
 */
package app.list.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.adapter.BaseListAdapter;
import app.chat.model.ChatRoomUser;
import app.chat.model.Conversation;
import app.platform.image.ImageLoaderHolder;
import imageloader.impl.ImageLoaderImpl;
import app.image.transform.ImageTransform;
import app.ui.text.TextHelper;
import app.util.AppUtils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.im.widgets.MultipleHeaderMixView;

import g.f.a.c.a.g_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactAdapter extends BaseListAdapter<Conversation, g_2> {
    
    public ContactAdapter(List<Conversation> list) {
        super(list);
        // 条目布局
        y = R.layout.item_im_contact;
    }
    
    @Override
    public void a(g_2 helper, Conversation t) {
        Conversation item = (Conversation) t;
        // A null holder or conversation leaves the recycled row exactly as it was last bound.
        if (helper != null && item != null) {

            if (item.isGroup()) {
                // Groups hide the single avatar with INVISIBLE (4) and show the composite header
                // with VISIBLE (0).
                View headView = helper.d(R.id.iv_contact_head);
                ((ImageView) headView).setVisibility(4);
                View multipleHeaderView = helper.d(R.id.contact_multiple_header);
                ((MultipleHeaderMixView) multipleHeaderView).setVisibility(0);
                List<ChatRoomUser> chatRoomUsers = item.chatRoomUsers;
                // A null member list is treated as empty and falls through to the two-image
                // fallback below.
                List<ChatRoomUser> users = chatRoomUsers != null ? chatRoomUsers : new ArrayList<>();
                if (!AppUtils.isEmptyCollection(users)) {
                    helper.a(R.id.tv_contact_name, TextHelper.newBuilderAppend("【群聊】").append(item.username).toString());
                    int size = users.size();
                    // Slots are filled in order of non-null members only, so null entries leave
                    // trailing slots null. For members [A, null, B] the array is [A.headUrl,
                    // B.headUrl, null], and placeholders go to positions 0 and 1.
                    String[] headerUrls = new String[size];
                    int i = 0;
                    for (ChatRoomUser element : users) {
                        if (element != null) {
                            int position = i++;
                            headerUrls[position] = element.headUrl;
                            // userType 1 and 3 get their own placeholder drawables; every other
                            // value gets the default member avatar.
                            int userType = element.userType;
                            ((MultipleHeaderMixView) helper.d(R.id.contact_multiple_header)).setPlaceholderRes(userType != 1 ? userType != 3 ? R.drawable.ic_avatar_member_default : R.drawable.ic_avatar_member_type_three : R.drawable.ic_avatar_member_type_one, position);
                        }
                    }
                    ((MultipleHeaderMixView) helper.d(R.id.contact_multiple_header)).setHeaderUrls(Arrays.copyOf(headerUrls, size));
                    // Returning here skips the single-contact binding below.
                    return;
                }
                helper.a(R.id.tv_contact_name, "【群聊】");
                String[] defaultUrls = {TextHelper.newBuilderAppend("").append(item.headUrl).toString(), TextHelper.newBuilderAppend("android.resource://").append(x.getResources().getResourcePackageName(R.drawable.ic_avatar_member_default)).append(
                        "/").append(x.getResources().getResourceTypeName(R.drawable.ic_avatar_member_default)).append("/").append(x.getResources().getResourceEntryName(R.drawable.ic_avatar_member_default)).toString()};
                ((MultipleHeaderMixView) helper.d(R.id.contact_multiple_header)).setPlaceholderRes(R.drawable.ic_avatar_member_default, 0);
                ((MultipleHeaderMixView) helper.d(R.id.contact_multiple_header)).setHeaderUrls(Arrays.copyOf(defaultUrls, 2));
                return;
            }
            
            View headView = helper.d(R.id.iv_contact_head);
            ((ImageView) headView).setVisibility(0);
            View multipleHeaderView = helper.d(R.id.contact_multiple_header);
            ((MultipleHeaderMixView) multipleHeaderView).setVisibility(4);
            // For single conversations the content line is removed with GONE (8), and the avatar
            // goes through the image loader.
            helper.a(R.id.tv_contact_name, item.username);
            TextView contentTextView = (TextView) helper.d(R.id.tv_contact_content);
            contentTextView.setVisibility(8);
            // The default image, error image and transformation are written onto the loader right
            // before each load, so every bound row re-applies them rather than relying on earlier
            // state.
            ImageLoaderImpl imageLoader = (ImageLoaderImpl) ImageLoaderHolder.getInstance();
            imageLoader.setDefaultImage(R.drawable.ic_avatar_contact_default);
            imageLoader.errorImage(R.drawable.ic_avatar_contact_default);
            imageLoader.options.transformation = new ImageTransform(1);
            imageLoader.load(item.headUrl, null, (ImageView) helper.d(R.id.iv_contact_head), null);
        }
    }
}
