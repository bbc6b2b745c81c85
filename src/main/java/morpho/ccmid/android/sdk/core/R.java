package morpho.ccmid.android.sdk.core;

/**
 * This class is used to add more resource identifiers that are not contained in
 * default R class.
 *
 */
public final class R {

	private R() {
	}

	/**
	 * The internal class that is used to add more resource identifiers that are
	 * not contained within default R class.
	 * 
	 *
	 */
	public static final class string {
		private string() {
		}

		/** Label which informs that authentication token is face */
		public static final int recognition_token_face = 0x7f130d8d;
		/** Label which informs that authentication token is password */
		public static final int recognition_token_password = 0x7f130d8e;
		/** Label which informs that authentication token is voice */
		public static final int recognition_token_voice = 0x7f130d8f;
		/** Label which informs that network type is unknown */
		public static final int network_type_unknown = 0x7f130ce1;
		/** Label which informs that account type from preferences was not found */
		public static final int account_type = 0x7f130249;

		// Feedback
		public static final int message_feedback_dont_know = 0x7f130c12;
		public static final int message_feedback_face_bright_sunlight = 0x7f130c13;
		public static final int message_feedback_face_failure_physical = 0x7f130c14;
		public static final int message_feedback_face_failure_poor_conditions = 0x7f130c15;
		public static final int message_feedback_face_multiple_faces = 0x7f130c16;
		public static final int message_feedback_face_successfull_not_face = 0x7f130c17;
		/** Label which informs that It's not me is checked */
		public static final int message_feedback_its_not_me = 0x7f130c18;
		/** Label which informs that It's not me because it's my twin is checked */
		public static final int message_feedback_its_not_me_my_twin = 0x7f130c19;
		/** Label which informs Other is checked */
		public static final int message_feedback_other = 0x7f130c1a;
		public static final int message_feedback_voice_failure_poor_conditions = 0x7f130c1b;
		public static final int message_feedback_voice_foreign_country = 0x7f130c1c;
		public static final int message_feedback_voice_many_people_speaking = 0x7f130c1d;
		/** Label which informs Modified element of the voice is checked */
		public static final int message_feedback_voice_modified = 0x7f130c1e;
		/** Label which informs Not the correct sentence is checked */
		public static final int message_feedback_voice_not_correct_sentence = 0x7f130c1f;
		public static final int message_feedback_voice_successfull_not_voice = 0x7f130c20;
		/** Label which informs Synthetic voice is checked */
		public static final int message_feedback_voice_synthetic_voice = 0x7f130c21;
		public static final int message_feedback_voice_too_low = 0x7f130c22;
		/** Label which informs Failed three times is checked */
		public static final int message_label_failed_tree_times = 0x7f130c23;
		/** Label which informs preferred mode does not work is checked */
		public static final int message_label_preferred_mode_not_working = 0x7f130c24;
		/** Label which informs system error is checked */
		public static final int message_label_system_error = 0x7f130c25;
		/** Label which informs unknown reason is checked */
		public static final int message_label_unknown = 0x7f130c26;
		/** Label which informs wrongly authenticated is checked */
		public static final int message_label_wrongly_authenticated = 0x7f130c27;

		/** Temporary directory to hold temporary files created for the app */
		public static final int temp_file_dir = 0x7f131084;

        //Feedback configuration
        /** The app url */
        public static final int feedback_app_url = 0x7f13091e;
        /** The piwik site id */
        public static final int feedback_piwik_id_site = 0x7f13091f;
        /** The server url*/
        public static final int feedback_server_url = 0x7f130920;
    }

	/**
	 * Container class for resource animator identifiert that is another
	 * resource type than xml or drawable.
	 * 
	 *
	 */
	public static final class animator {
		private animator() {
		}

		/** Corresponds to animation resource - fade_in */
		public static final int fade_in = 0x7f020007;
		/** Corresponds to animation resource - fade_out */
		public static final int fade_out = 0x7f020008;
		/** Corresponds to animation resource - push_left_in */
		public static final int push_left_in = 0x7f020028;
		/** Corresponds to animation resource - push_left_out */
		public static final int push_left_out = 0x7f020029;
		/** Corresponds to animation resource - push_rigth_in */
		public static final int push_rigth_in = 0x7f02002a;
		/** Corresponds to animation resource - push_rigth_out */
		public static final int push_rigth_out = 0x7f02002b;
		/** Corresponds to animation resource - zoom_enter */
		public static final int zoom_enter = 0x7f020034;
		/** Corresponds to animation resource - zoom_exit */
		public static final int zoom_exit = 0x7f020035;
		/** Corresponds to animation resource - zoom_in */
		public static final int zoom_in = 0x7f020036;
		/** Corresponds to animation resource - zoom_out */
		public static final int zoom_out = 0x7f020037;
	}
}
