-- 用户、机构、角色、权限等表（与 com/ralralia/user/domain/*.hbm.xml 一致；树根的上级编号为 0，故实体表无外键；
-- 关联表随两端的行一并删除）

CREATE TABLE u_fieldpermission (
  id integer not null auto_increment,
  table_name varchar(255),
  field_name varchar(255),
  type varchar(255),
  perm_id integer,
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE u_funcpermission (
  id integer not null auto_increment,
  functionid integer,
  opid integer,
  perm_id integer,
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE u_group (
  id integer not null auto_increment,
  name varchar(255),
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE u_group_role (
  group_id integer not null,
  role_id integer not null,
  primary key (group_id, role_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE u_operation (
  id integer not null auto_increment,
  name varchar(255),
  abbr varchar(255),
  seq integer,
  is_system integer,
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE u_org (
  id integer not null auto_increment,
  name varchar(255),
  bm varchar(255),
  locbm varchar(255),
  level integer,
  parent_id integer,
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE u_permission (
  id integer not null auto_increment,
  name varchar(255),
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE u_recordpermission (
  id integer not null auto_increment,
  table_name varchar(255),
  rule varchar(255),
  perm_id integer,
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE u_region (
  id integer not null auto_increment,
  name varchar(255),
  bm varchar(255),
  parent_id integer,
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE u_role (
  id integer not null auto_increment,
  name varchar(255),
  parent_id integer,
  org_id integer,
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE u_role_permission (
  role_id integer not null,
  perm_id integer not null,
  primary key (role_id, perm_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE u_user (
  id integer not null auto_increment,
  logname varchar(255),
  name varchar(255),
  password varchar(255),
  type varchar(255),
  style integer,
  userpage integer,
  org_id integer,
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE u_user_group (
  user_id integer not null,
  group_id integer not null,
  primary key (user_id, group_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE u_user_role (
  user_id integer not null,
  role_id integer not null,
  primary key (user_id, role_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE u_user_role ADD FOREIGN KEY (user_id) REFERENCES u_user (id) ON DELETE CASCADE,
  ADD FOREIGN KEY (role_id) REFERENCES u_role (id) ON DELETE CASCADE;
ALTER TABLE u_user_group ADD FOREIGN KEY (user_id) REFERENCES u_user (id) ON DELETE CASCADE,
  ADD FOREIGN KEY (group_id) REFERENCES u_group (id) ON DELETE CASCADE;
ALTER TABLE u_group_role ADD FOREIGN KEY (group_id) REFERENCES u_group (id) ON DELETE CASCADE,
  ADD FOREIGN KEY (role_id) REFERENCES u_role (id) ON DELETE CASCADE;
ALTER TABLE u_role_permission ADD FOREIGN KEY (role_id) REFERENCES u_role (id) ON DELETE CASCADE,
  ADD FOREIGN KEY (perm_id) REFERENCES u_permission (id) ON DELETE CASCADE;
