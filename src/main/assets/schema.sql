CREATE TABLE app_setting (conference_start_date TEXT, conference_end_date TEXT, start_time TEXT, end_time TEXT);
CREATE TABLE session (session_no INTEGER PRIMARY KEY, session_name TEXT, room_no INTEGER, room_name TEXT, start_date TEXT, end_date TEXT, bookmark TEXT DEFAULT '0', action_time TEXT);
CREATE TABLE abstract (abstract_no INTEGER PRIMARY KEY, session_no INTEGER, title TEXT, start_time TEXT, end_time TEXT, bookmark TEXT DEFAULT '0', action_time TEXT);
CREATE TABLE my_schedule (no INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, start_date TEXT, end_date TEXT, place TEXT);
