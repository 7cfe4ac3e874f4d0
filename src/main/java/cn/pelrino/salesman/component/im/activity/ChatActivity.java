package cn.pelrino.salesman.component.im.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The chat screen, which the first commit lacks (chats are opened through ChatRoomHelper). The
 * screens only name its class, to close it (ImChooseContacActivity); it has no members of its own.
 */
public class ChatActivity extends AppCompatActivity {
}
