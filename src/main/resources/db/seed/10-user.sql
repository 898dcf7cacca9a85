-- 用户部分的初始数据：机构、用户（1 = admin，密码 admin 的 MD5）、角色、权限、操作、用户组、区域，
-- 以及 u_* 列表表的 t_mappingtable / t_field 元数据（编号 1-29 / 1-299）。
-- 功能权限 u_funcpermission 由 30-function.sql 授给权限 1。

-- 机构：bm 为含上级编码的完整编码（与 8 号部门字典的编码相同），locbm 为本级编码；顶级机构上级编号为 0
INSERT INTO u_org (id, name, bm, locbm, level, parent_id) VALUES
 (1, '总部', '1', '1', 0, 0),
 (2, '办公室', '11', '1', 1, 1),
 (3, '技术部', '12', '2', 1, 1),
 (4, '开发组', '1201', '1', 2, 3);

-- 用户：admin/admin，其余用户密码 123456
INSERT INTO u_user (id, logname, name, password, type, style, userpage, org_id) VALUES
 (1, 'admin', '管理员', '21232f297a57a5a743894a0e4a801fc3', '1', 1, NULL, 1),
 (2, 'zhangsan', '张三', 'e10adc3949ba59abbe56e057f20f883e', '0', 1, NULL, 2),
 (3, 'lisi', '李四', 'e10adc3949ba59abbe56e057f20f883e', '0', 1, NULL, 3),
 (4, 'wangwu', '王五', 'e10adc3949ba59abbe56e057f20f883e', '0', 1, NULL, 4);

INSERT INTO u_permission (id, name) VALUES
 (1, '全部权限'),
 (2, '普通权限');

INSERT INTO u_role (id, name, parent_id, org_id) VALUES
 (1, '系统管理员', 0, 1),
 (2, '普通用户', 0, 3);

INSERT INTO u_role_permission (role_id, perm_id) VALUES (1, 1), (2, 2);
INSERT INTO u_user_role (user_id, role_id) VALUES (1, 1), (2, 2);

INSERT INTO u_group (id, name) VALUES (1, '技术部用户组');
INSERT INTO u_group_role (group_id, role_id) VALUES (1, 2);
INSERT INTO u_user_group (user_id, group_id) VALUES (3, 1), (4, 1);

-- 操作：is_system = 1 的系统操作不在操作列表中显示
INSERT INTO u_operation (id, name, abbr, seq, is_system) VALUES
 (1, '增加', 'a', 1, 0),
 (2, '删除', 'd', 2, 0),
 (3, '修改', 'u', 3, 0),
 (4, '查询', 'q', 4, 0),
 (5, '查看', 'v', 5, 0),
 (6, '导出', 'e', 6, 0),
 (7, '系统维护', 's', 7, 1);

INSERT INTO u_region (id, name, bm, parent_id) VALUES
 (1, '中国', '86', 0),
 (2, '北京', '8601', 1),
 (3, '上海', '8602', 1),
 (4, '海淀区', '860101', 2);

-- 列表页的表和字段元数据（Field.name = hbm 中的列名）
INSERT INTO t_mappingtable (id, name, showname, is_system) VALUES
 (1, 'u_user', '用户', 0),
 (2, 'u_org', '机构', 0),
 (3, 'u_role', '角色', 0),
 (4, 'u_group', '用户组', 0),
 (5, 'u_permission', '权限', 0),
 (6, 'u_operation', '操作', 0),
 (7, 'u_region', '区域', 0),
 (8, 'u_fieldpermission', '字段权限', 0),
 (9, 'u_recordpermission', '记录权限', 0);

INSERT INTO t_field (id, name, showname, type, fromdict, dictid, table_id) VALUES
 (1, 'logname', '登录名', 'string', 0, NULL, 1),
 (2, 'name', '姓名', 'string', 0, NULL, 1),
 (3, 'type', '用户类型', 'string', 0, NULL, 1),
 (11, 'name', '机构名称', 'string', 0, NULL, 2),
 (12, 'bm', '机构编码', 'string', 0, NULL, 2),
 (13, 'locbm', '本级编码', 'string', 0, NULL, 2),
 (14, 'level', '层级', 'string', 0, NULL, 2),
 (21, 'name', '角色名称', 'string', 0, NULL, 3),
 (31, 'name', '组名称', 'string', 0, NULL, 4),
 (41, 'name', '权限名称', 'string', 0, NULL, 5),
 (51, 'name', '操作名称', 'string', 0, NULL, 6),
 (52, 'abbr', '缩写', 'string', 0, NULL, 6),
 (53, 'seq', '排序号', 'string', 0, NULL, 6),
 (61, 'name', '区域名称', 'string', 0, NULL, 7),
 (62, 'bm', '区域编码', 'string', 0, NULL, 7),
 (71, 'table_name', '表名', 'string', 0, NULL, 8),
 (72, 'field_name', '字段名', 'string', 0, NULL, 8),
 (73, 'type', '权限类型', 'string', 0, NULL, 8),
 (81, 'table_name', '表名', 'string', 0, NULL, 9),
 (82, 'rule', '规则', 'string', 0, NULL, 9);
