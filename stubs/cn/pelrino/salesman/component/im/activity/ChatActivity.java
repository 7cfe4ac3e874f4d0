// Stand-in of the chat screen of the IM library (not in this code: chats are opened through
// ChatRoomHelper). Only its class is named here, by the screens that close it; it shows nothing.
package cn.pelrino.salesman.component.im.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ChatActivity extends AppCompatActivity {
}
