CREATE TABLE cf_msg_send_queue (
	msg_no BIGINT AUTO_INCREMENT PRIMARY KEY,
	msg_title VARCHAR(200),
	msg_content VARCHAR(4000),
	send_num VARCHAR(20),
	ex_col1 INT,
	reg_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE cf_msg_send_queue_receiver (
	msg_no BIGINT NOT NULL,
	recv_num VARCHAR(20) NOT NULL
);

CREATE TABLE cf_mail_variable (
	mail_code VARCHAR(50) NOT NULL,
	variable_name VARCHAR(100) NOT NULL,
	variable_desc VARCHAR(200)
);
