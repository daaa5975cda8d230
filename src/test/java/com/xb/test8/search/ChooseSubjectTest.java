/*
 * Opens the choose-subject page through the navigator with four subjects in its arguments bundle.
 * It then checks that the indexable layout lists each subject under a capital-letter header,
 * sorted by its index field.
 */
package com.xb.test8.search;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;

import com.xb.test8.R;
import com.xb.test8.TestApp;
import com.xb.test8.model.SimpleBackPage;
import com.xb.test8.model.indexable.IndexedItem;
import com.xb.test8.ui.SimpleBackActivity;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.search.fragment.SubjectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 17: the choose-subject page lists the subjects it is given, indexed by their initials. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSubjectTest {
	/**
	 * Only the name and index field are set. The index field, not the name, decides the header and
	 * the order.
	 */
	private static IndexedItem subject(String name, String index) {
		IndexedItem item = new IndexedItem();
		item.setName(name);
		item.setIndexField(index);
		return item;
	}

	@Test
	public void listsTheSubjectsUnderTheirInitials() throws Exception {
		Bundle args = new Bundle();
		args.putSerializable(SubjectFragment.DATA_KEY, new ArrayList<>(Arrays.asList(subject("英语四级", "yingyu siji"),
				subject("会计资格", "kuaiji zige"), subject("计算机二级", "jisuanji erji"), subject("教师资格", "jiaoshi zige"))));
		Navigator.showSimpleBack(RuntimeEnvironment.getApplication(), SimpleBackPage.CHOOSE_SUBJECT, args);
		Activity page = TestApp.nextActivity(null, SimpleBackActivity.class, 500);
		// Headers are the upper-cased first letters of the index fields. Under J, jiaoshi precedes
		// jisuanji because a comes before s at the third letter, so 教师资格 is listed first.
		assertEquals(Arrays.asList("J", "教师资格", "计算机二级", "K", "会计资格", "Y", "英语四级"),
				TestApp.texts(page.findViewById(R.id.indexableLayout)));
	}
}
