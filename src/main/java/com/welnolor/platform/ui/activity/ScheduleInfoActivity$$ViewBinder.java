/*
 * Wires the layout views of a ScheduleInfoActivity into its fields and later clears them again.
 * bind looks up thirteen views by resource id through the Finder, casts each to the type of its
 * target field, stores it on the activity and returns an InnerUnBinder that holds the activity.
 * Calling unbind on that object sets the same thirteen fields back to null and drops its own
 * reference, so the pair is used as one bind followed by at most one unbind.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * The type bound lets the same binder serve the activity and any subclass of it.
 */
public class ScheduleInfoActivity$$ViewBinder<T extends com.welnolor.platform.ui.activity.ScheduleInfoActivity>
		implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The unbinder is created before any lookup; if a required view is missing, the lookup
		// throws and no unbinder reaches the caller.
		InnerUnBinder<T> unbinder = createUnbinder(target);
				// findRequiredView fails with the quoted field description when the id is absent
				// from source, and castView casts the found View to the field's declared type, so
				// a layout view of another class fails here rather than later.
				target.creatClientBack = finder.castView(
					finder.findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'"), 
					R.id.creat_client_back, "field 'creatClientBack'");
				target.creatScheduleSearch = finder.castView(
					finder.findRequiredView(source, R.id.creat_schedule_search, "field 'creatScheduleSearch'"), 
					R.id.creat_schedule_search, "field 'creatScheduleSearch'");
				target.creatScheduleDescription = finder.castView(
					finder.findRequiredView(source, R.id.creat_schedule_description, "field 'creatScheduleDescription'"), 
					R.id.creat_schedule_description, "field 'creatScheduleDescription'");
				target.creatScheduleTimeType = finder.castView(
					finder.findRequiredView(source, R.id.creat_schedule_time_type, "field 'creatScheduleTimeType'"), 
					R.id.creat_schedule_time_type, "field 'creatScheduleTimeType'");
				target.creatScheduleStartAt = finder.castView(
					finder.findRequiredView(source, R.id.creat_schedule_start_at, "field 'creatScheduleStartAt'"), 
					R.id.creat_schedule_start_at, "field 'creatScheduleStartAt'");
				target.creatScheduleReminderAt = finder.castView(
					finder.findRequiredView(source, R.id.creat_schedule_reminder_at, "field 'creatScheduleReminderAt'"), 
					R.id.creat_schedule_reminder_at, "field 'creatScheduleReminderAt'");
				target.scheduleInfoOperation = finder.castView(
					finder.findRequiredView(source, R.id.schedule_info_operation, "field 'scheduleInfoOperation'"), 
					R.id.schedule_info_operation, "field 'scheduleInfoOperation'");
				target.uploadPhoto = finder.castView(
					finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), 
					R.id.upload_photo, "field 'uploadPhoto'");
				target.creatScheduleRepeat = finder.castView(
					finder.findRequiredView(source, R.id.creat_schedule_repeat, "field 'creatScheduleRepeat'"), 
					R.id.creat_schedule_repeat, "field 'creatScheduleRepeat'");
				target.creatScheduleEndAt = finder.castView(
					finder.findRequiredView(source, R.id.creat_schedule_end_at, "field 'creatScheduleEndAt'"), 
					R.id.creat_schedule_end_at, "field 'creatScheduleEndAt'");
				target.creatScheduleIsPublic = finder.castView(
					finder.findRequiredView(source, R.id.creat_schedule_is_public, "field 'creatScheduleIsPublic'"), 
					R.id.creat_schedule_is_public, "field 'creatScheduleIsPublic'");
				target.creatScheduleCreator = finder.castView(
					finder.findRequiredView(source, R.id.creat_schedule_creator, "field 'creatScheduleCreator'"), 
					R.id.creat_schedule_creator, "field 'creatScheduleCreator'");
				target.creatScheduleCreateBy = finder.castView(
					finder.findRequiredView(source, R.id.creat_schedule_create_by, "field 'creatScheduleCreateBy'"), 
					R.id.creat_schedule_create_by, "field 'creatScheduleCreateBy'");
		return unbinder;
	}

	/**
	 * A separate protected factory lets a subclass binder return its own InnerUnBinder subclass
	 * that clears extra fields as well.
	 */
	protected InnerUnBinder<T> createUnbinder(T target) {
		return new InnerUnBinder<>(target);
	}

	/** Unbinder that clears the bound views of the activity. */
	protected static class InnerUnBinder<T extends com.welnolor.platform.ui.activity.ScheduleInfoActivity>
			implements Unbinder {
		/**
		 * Non-null from construction until the first unbind; null afterwards marks the bindings as
		 * cleared.
		 */
		private T target;

		protected InnerUnBinder(T target) {
			this.target = target;
		}

		/**
		 * The final method wraps the per-field clearing in a guard: a second call throws
		 * IllegalStateException instead of touching the activity again, and nulling target
		 * afterwards lets this unbinder stop referencing the activity.
		 */
		@Override
		public final void unbind() {
			if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			this.target = null;
		}

		/**
		 * Clears exactly the fields that bind set; an override that skips super leaves these
		 * thirteen views attached to the activity.
		 */
		protected void unbind(T target) {
			target.creatClientBack = null;
			target.creatScheduleSearch = null;
			target.creatScheduleDescription = null;
			target.creatScheduleTimeType = null;
			target.creatScheduleStartAt = null;
			target.creatScheduleReminderAt = null;
			target.scheduleInfoOperation = null;
			target.uploadPhoto = null;
			target.creatScheduleRepeat = null;
			target.creatScheduleEndAt = null;
			target.creatScheduleIsPublic = null;
			target.creatScheduleCreator = null;
			target.creatScheduleCreateBy = null;
		}
	}
}
