-- 系统模块的表(与com/ralralia/system/domain下的hbm映射一致),树的根节点父id存0,故不建外键约束

CREATE TABLE t_applog (
	id INT NOT NULL AUTO_INCREMENT,
	log_creator VARCHAR(50),
	log_module VARCHAR(100),
	log_op VARCHAR(100),
	log_content VARCHAR(1000),
	log_createtime VARCHAR(20),
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_assignment (
	id INT NOT NULL AUTO_INCREMENT,
	user_id INT,
	position_id INT,
	positioncase_id INT,
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_dict (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(100),
	abbr VARCHAR(50),
	type VARCHAR(10),
	state VARCHAR(10),
	tablename VARCHAR(50),
	keycolumn VARCHAR(50),
	namecolumn VARCHAR(50),
	valuecolumn VARCHAR(50),
	parentcolumn VARCHAR(50),
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_dictitem (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(100),
	value VARCHAR(50),
	abbr VARCHAR(50),
	state VARCHAR(10),
	seq INT,
	parent_id INT,
	dict_id INT,
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_field (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(50),
	showname VARCHAR(100),
	type VARCHAR(20),
	fromdict BIT,
	dictid VARCHAR(20),
	table_id INT,
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_function (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(100),
	link VARCHAR(200),
	level INT,
	state VARCHAR(10),
	seq INT,
	parent_id INT,
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_log (
	id INT NOT NULL AUTO_INCREMENT,
	log_content VARCHAR(1000),
	log_type INT,
	log_typename VARCHAR(20),
	log_createtime VARCHAR(20),
	log_creator INT,
	log_creatorname VARCHAR(50),
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_mappingtable (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(50),
	showname VARCHAR(100),
	is_system INT,
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_position (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(100),
	abbr VARCHAR(50),
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_positionread (
	id INT NOT NULL AUTO_INCREMENT,
	abbr VARCHAR(50),
	name VARCHAR(100),
	checkall VARCHAR(10),
	searchall VARCHAR(10),
	type VARCHAR(10),
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_post (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(100),
	parent INT,
	enable INT,
	maxlevel INT,
	minlevel INT,
	positioncase_id INT,
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_ptree (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(100),
	position_id INT,
	parent_id INT,
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_queryCond (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(100),
	user_id INT,
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_searchstate (
	id INT NOT NULL AUTO_INCREMENT,
	user_id INT,
	funccode INT,
	tablename VARCHAR(50),
	sortfield VARCHAR(100),
	sorttype INT,
	showfields VARCHAR(2000),
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_searchstatecond (
	id INT NOT NULL AUTO_INCREMENT,
	tablename VARCHAR(50),
	sortfield VARCHAR(100),
	sorttype INT,
	showfields VARCHAR(2000),
	searchhql VARCHAR(4000),
	searchhqlshow VARCHAR(4000),
	query_id INT UNIQUE,
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_service (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(100),
	url VARCHAR(200),
	remark VARCHAR(500),
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE t_style (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(50),
	framepath VARCHAR(100),
	csspath VARCHAR(100),
	jspath VARCHAR(100),
	imagepath VARCHAR(100),
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
