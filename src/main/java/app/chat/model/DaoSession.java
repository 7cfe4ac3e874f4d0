/*
 * Holds one database's four greenDAO data access objects, built from the config map the caller
 * passes in. The constructor clones each DAO's config so this session gets its own identity scope,
 * the cache of loaded entities, of the requested type. It then builds each DAO on its clone and
 * registers it under its entity class, so the base session's generic calls on an entity reach the
 * right DAO. clear empties every cache without touching the stored rows.
 */
package app.chat.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.pelrino.salesman.component.im.model.ChatMessageDao;
import cn.pelrino.salesman.component.im.model.ContactModelDao;
import cn.pelrino.salesman.component.im.model.ReadBroadcastDao;
import cn.pelrino.salesman.component.im.model.SystemMessageDao;

// THIS CODE IS WRITTEN BY HAND IN THE FORM THAT greenDAO'S GENERATOR GIVES IT.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The cloned configs are kept in fields so clear can reach each DAO's identity scope later.
     */
    private final DaoConfig chatMessageDaoConfig;
    private final DaoConfig contactModelDaoConfig;
    private final DaoConfig readBroadcastDaoConfig;
    private final DaoConfig systemMessageDaoConfig;

    /**
     * The public fields and the getters below hand out the same four instances.
     */
    public final ChatMessageDao chatMessageDao;
    public final ContactModelDao contactModelDao;
    public final ReadBroadcastDao readBroadcastDao;
    public final SystemMessageDao systemMessageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for each of the four DAO classes; a missing one makes
        // get return null and the clone throw a NullPointerException.
        chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);

        contactModelDaoConfig = daoConfigMap.get(ContactModelDao.class).clone();
        contactModelDaoConfig.initIdentityScope(type);

        readBroadcastDaoConfig = daoConfigMap.get(ReadBroadcastDao.class).clone();
        readBroadcastDaoConfig.initIdentityScope(type);

        systemMessageDaoConfig = daoConfigMap.get(SystemMessageDao.class).clone();
        systemMessageDaoConfig.initIdentityScope(type);

        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);
        contactModelDao = new ContactModelDao(contactModelDaoConfig, this);
        readBroadcastDao = new ReadBroadcastDao(readBroadcastDaoConfig, this);
        systemMessageDao = new SystemMessageDao(systemMessageDaoConfig, this);

        registerDao(ChatMessage.class, chatMessageDao);
        // Conversation entities are registered with ContactModelDao, so generic session calls on a
        // Conversation go through that DAO.
        registerDao(Conversation.class, contactModelDao);
        registerDao(ReadBroadcast.class, readBroadcastDao);
        registerDao(SystemMessage.class, systemMessageDao);
    }
    
    /**
     * After this, loads build entities from the database rows again instead of returning objects
     * already held in the cache.
     */
    public void clear() {
        chatMessageDaoConfig.clearIdentityScope();
        contactModelDaoConfig.clearIdentityScope();
        readBroadcastDaoConfig.clearIdentityScope();
        systemMessageDaoConfig.clearIdentityScope();
    }

    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public ContactModelDao getContactModelDao() {
        return contactModelDao;
    }

    public ReadBroadcastDao getReadBroadcastDao() {
        return readBroadcastDao;
    }

    public SystemMessageDao getSystemMessageDao() {
        return systemMessageDao;
    }

}
