INSERT INTO app_setting VALUES ('2022/11/17', '2022/11/19', '08:00', '18:00');
INSERT INTO session (session_no, session_name, room_no, room_name, start_date, end_date) VALUES
(1, 'Sample session 1', 1, 'Room 1', '2022/11/17 09:00', '2022/11/17 10:30'),
(2, 'Sample session 2', 2, 'Room 2', '2022/11/18 13:00', '2022/11/18 14:00');
INSERT INTO abstract (abstract_no, session_no, title, start_time, end_time) VALUES
(1, 1, 'Sample abstract 1', '2022/11/17 09:00', '2022/11/17 09:45'),
(2, 1, 'Sample abstract 2', '2022/11/17 09:45', '2022/11/17 10:30'),
(3, 2, 'Sample abstract 3', '2022/11/18 13:00', '2022/11/18 13:30'),
(4, 2, 'Sample abstract 4', '2022/11/18 13:30', '2022/11/18 14:00');
