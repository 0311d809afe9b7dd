package com.cyvivio.view;

public final class R {
	public static final class styleable {
		public static final int[] RoundProgressBar = new int[] {
			0x7f010119, 0x7f01011a, 0x7f01011b, 0x7f01011c,
			0x7f01011d, 0x7f01011e, 0x7f01011f, 0x7f010120,
			0x7f010121, 0x7f010122
		};

		public static final int RoundProgressBar_sweep_stroke_width = 0;
		public static final int RoundProgressBar_sweep_stroke_color = 1;
		public static final int RoundProgressBar_sweep_start_angle = 2;
		public static final int RoundProgressBar_center_text = 3;
		public static final int RoundProgressBar_center_text_size = 4;
		public static final int RoundProgressBar_center_text_color = 5;
		public static final int RoundProgressBar_center_background = 6;
		public static final int RoundProgressBar_count_down_time_millis = 7;
		public static final int RoundProgressBar_auto_start = 8;
		public static final int RoundProgressBar_progress_direction = 9;
	};

	public static final class string {
		public static final int app_name = 0x7f080039;
	}

	public static final class id {
		public static final int forward = 0x7f0e0041;
		public static final int reverse = 0x7f0e0042;
	}

	public static final class attr {
		public static final int sweep_stroke_width = 0x7f010119;
		public static final int sweep_stroke_color = 0x7f01011a;
		public static final int sweep_start_angle = 0x7f01011b;
		public static final int center_text = 0x7f01011c;
		public static final int center_text_size = 0x7f01011d;
		public static final int center_text_color = 0x7f01011e;
		public static final int center_background = 0x7f01011f;
		public static final int count_down_time_millis = 0x7f010120;
		public static final int auto_start = 0x7f010121;
		public static final int progress_direction = 0x7f010122;
	}
}
