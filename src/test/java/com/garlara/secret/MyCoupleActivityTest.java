package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.RelationshipDao;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.entity.User;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "My couple": red dots mark news in props, confessions and pairs; each entry clears its dot and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MyCoupleActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		BaseDao.createdTables.clear();
		TableInfo.get(MyRelationship.class).setCheckDatabese(false);
		RelationshipDao couples = new RelationshipDao(app);
		couples.createTable();
		couples.deleteAll(); // the database outlives a test class in one run
		MyRelationship bea = new MyRelationship();
		bea.setUserId(77);
		bea.setPairId("p1");
		bea.setRelationType(0);
		couples.save(bea);
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(app);
		GuidanceActivityTest.resetPreferences();
	}

	@Test
	public void entriesClearTheirDotsAndOpenTheirPages() {
		PreferenceHelper.putBoolean3(app, "KEY_IS_HAVE_NEW_PROPS", true);
		PreferenceHelper.putBoolean3(app, "KEY_IS_HAVE_NEW_PAIR", true);
		MyCoupleActivity activity = Robolectric.buildActivity(MyCoupleActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_prop_redpoint).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_pair_redpoint).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.iv_vindicate_redpoint).getVisibility());

		activity.findViewById(R.id.v_prop).performClick();
		assertEquals(MyPropsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, activity.findViewById(R.id.iv_prop_redpoint).getVisibility());
		assertFalse(PreferenceHelper.getBoolean3(app, "KEY_IS_HAVE_NEW_PROPS", true));

		activity.findViewById(R.id.v_vindicate).performClick();
		assertEquals(MyVindicateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.v_pair).performClick();
		Intent pairs = shadowOf(activity).getNextStartedActivity();
		assertEquals(FamilyNetsActivity.class.getName(), pairs.getComponent().getClassName());
		assertEquals(0, pairs.getIntExtra("relationType", -1));
		assertEquals(1, pairs.getIntExtra("size", 0));
		assertEquals(View.GONE, activity.findViewById(R.id.iv_pair_redpoint).getVisibility());
		assertFalse(PreferenceHelper.getBoolean3(app, "KEY_IS_HAVE_NEW_PAIR", true));
	}
}
