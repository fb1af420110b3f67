/*
 * Click callback for one chat message that also passes the tapped view.
 */
package listeners;

import android.view.View;

import com.tornevo.core.model.AUUIChatModel;

public interface ChatItemClickListener {
    void onChatClick(View view, AUUIChatModel chatMessage);
}
