-- 系统模块的初始数据(映射表id 30起,字段id 300起;功能树见30-function.sql)

-- 界面风格
INSERT INTO t_style(id, name, framepath, csspath, jspath, imagepath) VALUES
(1, '默认风格', 'frames/15B', 'css/15B', 'js/15B', 'images/15B'),
(2, '蓝色风格', 'frames/15B', 'css/blue', 'js/15B', 'images/blue');

-- 映射表:is_system 0 供简单查询,1 供复合查询
INSERT INTO t_mappingtable(id, name, showname, is_system) VALUES
(30, 't_log', '系统日志', 1),
(31, 't_applog', '应用日志', 1),
(32, 't_queryCond', '保存的查询', 0),
(33, 't_dict', '数据字典', 0),
(34, 't_field', '字段', 0),
(35, 't_function', '功能', 0),
(36, 't_mappingtable', '映射表', 0),
(37, 't_position', '岗位类型', 0),
(38, 't_ptree', '岗位机构单元', 0),
(39, 't_service', '服务', 0),
(40, 't_style', '界面风格', 0);

-- 字段:name与hbm中的列名一致,列表默认显示每表前三个字段
INSERT INTO t_field(id, name, showname, type, fromdict, dictid, table_id) VALUES
(300, 'log_creatorname', '操作人', 'string', 0, NULL, 30),
(301, 'log_typename', '类型', 'string', 0, NULL, 30),
(302, 'log_createtime', '时间', 'string', 0, NULL, 30),
(303, 'log_content', '内容', 'string', 0, NULL, 30),
(304, 'log_type', '级别', 'integer', 0, NULL, 30),
(305, 'log_creator', '操作人编号', 'integer', 0, NULL, 30),
(310, 'log_creator', '操作人', 'string', 0, NULL, 31),
(311, 'log_module', '模块', 'string', 0, NULL, 31),
(312, 'log_content', '内容', 'string', 0, NULL, 31),
(313, 'log_createtime', '时间', 'string', 0, NULL, 31),
(314, 'log_op', '操作', 'string', 0, NULL, 31),
(320, 'name', '查询名称', 'string', 0, NULL, 32),
(321, 'user_id', '用户编号', 'integer', 0, NULL, 32),
(330, 'name', '名称', 'string', 0, NULL, 33),
(331, 'abbr', '缩写', 'string', 0, NULL, 33),
(332, 'state', '状态', 'string', 1, '2', 33),
(333, 'type', '类型', 'string', 0, NULL, 33),
(334, 'tablename', '字典表', 'string', 0, NULL, 33),
(340, 'name', '字段名', 'string', 0, NULL, 34),
(341, 'showname', '显示名', 'string', 0, NULL, 34),
(342, 'type', '类型', 'string', 0, NULL, 34),
(343, 'fromdict', '取自字典', 'string', 0, NULL, 34),
(344, 'dictid', '字典编号', 'string', 0, NULL, 34),
(350, 'name', '名称', 'string', 0, NULL, 35),
(351, 'link', '链接', 'string', 0, NULL, 35),
(352, 'state', '状态', 'string', 1, '2', 35),
(353, 'level', '层次', 'integer', 0, NULL, 35),
(354, 'seq', '排序号', 'integer', 0, NULL, 35),
(360, 'name', '表名', 'string', 0, NULL, 36),
(361, 'showname', '显示名', 'string', 0, NULL, 36),
(362, 'is_system', '系统表', 'integer', 0, NULL, 36),
(370, 'name', '名称', 'string', 0, NULL, 37),
(371, 'abbr', '缩写', 'string', 0, NULL, 37),
(380, 'name', '名称', 'string', 0, NULL, 38),
(390, 'name', '服务名称', 'string', 0, NULL, 39),
(391, 'url', '地址', 'string', 0, NULL, 39),
(392, 'remark', '说明', 'string', 0, NULL, 39),
(400, 'name', '名称', 'string', 0, NULL, 40),
(401, 'framepath', '框架路径', 'string', 0, NULL, 40),
(402, 'csspath', '样式路径', 'string', 0, NULL, 40),
(403, 'jspath', '脚本路径', 'string', 0, NULL, 40),
(404, 'imagepath', '图片路径', 'string', 0, NULL, 40);

-- 数据字典:type '0' 的字典项存于t_dictitem;3号字典的项存于u_region;8号为部门(编码即机构编码 u_org.bm)
INSERT INTO t_dict(id, name, abbr, type, state, tablename, keycolumn, namecolumn, valuecolumn, parentcolumn) VALUES
(1, '性别', 'sex', '0', '1', NULL, NULL, NULL, NULL, NULL),
(2, '状态', 'state', '0', '1', NULL, NULL, NULL, NULL, NULL),
(3, '区域', 'region', '1', '1', 'u_region', 'id', 'name', 'bm', 'parent_id'),
(8, '部门', 'dept', '0', '1', NULL, NULL, NULL, NULL, NULL);

-- 字典项:根项parent_id为0
INSERT INTO t_dictitem(id, name, value, abbr, state, seq, parent_id, dict_id) VALUES
(1, '男', '1', NULL, '1', 1, 0, 1),
(2, '女', '2', NULL, '1', 2, 0, 1),
(3, '有效', '1', NULL, '1', 1, 0, 2),
(4, '无效', '0', NULL, '1', 2, 0, 2),
(10, '总部', '1', NULL, '1', 1, 0, 8),
(11, '办公室', '11', NULL, '1', 1, 10, 8),
(12, '技术部', '12', NULL, '1', 2, 10, 8),
(13, '开发组', '1201', NULL, '1', 1, 12, 8);

-- 岗位类型与岗位机构单元
INSERT INTO t_position(id, name, abbr) VALUES
(1, '审批岗位', 'approve'),
(2, '查询岗位', 'query');

INSERT INTO t_ptree(id, name, position_id, parent_id) VALUES
(1, '局领导', 1, 0),
(2, '办公室', 1, 1),
(3, '业务处', 1, 1),
(4, '查询组', 2, 0);

-- 岗位树(PostTree):checkall/searchall/type 为'0'表示全部审核/全部查询/逐级流转
INSERT INTO t_positionread(id, abbr, name, checkall, searchall, type) VALUES
(1, 'approve', '审批流程', '0', '1', '1'),
(2, 'query', '查询流程', '1', '0', '0');

INSERT INTO t_post(id, name, parent, enable, maxlevel, minlevel, positioncase_id) VALUES
(1, '局长', 0, 1, 1, 1, 1),
(2, '处长', 1, 1, 1, 1, 1),
(3, '科员', 2, 1, 2, 1, 1),
(4, '见习员', 3, 0, 1, 1, 1),
(5, '查询员', 0, 1, 1, 1, 2);

INSERT INTO t_assignment(id, user_id, position_id, positioncase_id) VALUES
(1, 1, 3, 1);

-- 服务
INSERT INTO t_service(id, name, url, remark) VALUES
(1, 'WebUserService', 'services/WebUserService', '用户信息服务'),
(2, 'WebOrgService', 'services/WebOrgService', '机构信息服务');

-- 日志
INSERT INTO t_log(id, log_content, log_type, log_typename, log_createtime, log_creator, log_creatorname) VALUES
(1, '系统启动', 2, 'info', '2024-05-06:08:30', 1, '管理员'),
(2, '字典导入失败', 4, 'error', '2024-05-06:09:10', 1, '管理员');

INSERT INTO t_applog(id, log_creator, log_module, log_op, log_content, log_createtime) VALUES
(1, '管理员', '用户管理', '新增', '新增用户', '2024-05-06:09:15'),
(2, '管理员', '用户管理', '修改', '修改用户', '2024-05-06:10:20');
