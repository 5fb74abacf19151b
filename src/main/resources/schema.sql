CREATE TABLE IF NOT EXISTS ss_login_event (
    id BIGINT PRIMARY KEY,
    create_time DATETIME,
    create_by VARCHAR(64),
    user_code VARCHAR(64),
    ip VARCHAR(64),
    success_tag BOOLEAN,
    user_agent VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS ss_file_info (
    id BIGINT PRIMARY KEY,
    md5 VARCHAR(64),
    file_size BIGINT,
    file_name VARCHAR(255),
    original_name VARCHAR(255),
    ex_type VARCHAR(32),
    file_path VARCHAR(500),
    storage_service VARCHAR(64),
    create_by BIGINT,
    create_time DATETIME
);
CREATE TABLE IF NOT EXISTS ss_file_relation (
    id BIGINT PRIMARY KEY,
    app_id BIGINT,
    file_info_id BIGINT,
    data_id BIGINT,
    data_column_tag VARCHAR(64),
    original_name VARCHAR(255),
    create_by BIGINT,
    create_time DATETIME
);
CREATE TABLE IF NOT EXISTS ss_user (
    id BIGINT PRIMARY KEY,
    user_code VARCHAR(64),
    user_name VARCHAR(100),
    password VARCHAR(128),
    org_id BIGINT
);
CREATE TABLE IF NOT EXISTS ss_dept (
    id BIGINT PRIMARY KEY,
    org_name VARCHAR(200)
);
CREATE TABLE IF NOT EXISTS ss_operation_log (
    id BIGINT PRIMARY KEY,
    create_by VARCHAR(64),
    create_time DATETIME,
    read_page_id VARCHAR(64),
    read_page_name VARCHAR(200),
    oper_content TEXT,
    content_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS ss_grid_setting (
    id BIGINT PRIMARY KEY,
    page_id BIGINT,
    account_id BIGINT,
    display_list TEXT,
    lock_column_count INT,
    column_width_setting TEXT
);
CREATE TABLE IF NOT EXISTS ss_role (
    id BIGINT PRIMARY KEY,
    role_name VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS ss_org_role (
    org_id BIGINT,
    role_id BIGINT
);
CREATE TABLE IF NOT EXISTS ss_user_role (
    user_id BIGINT,
    role_id BIGINT
);
CREATE TABLE IF NOT EXISTS ss_role_func (
    role_id BIGINT,
    func_id BIGINT
);
CREATE TABLE IF NOT EXISTS ss_role_column (
    role_id BIGINT,
    column_id BIGINT,
    access_right INT
);
CREATE TABLE IF NOT EXISTS dm_custom_form (
    id BIGINT PRIMARY KEY,
    form_name VARCHAR(200),
    table_id BIGINT
);
CREATE TABLE IF NOT EXISTS dm_form_filter (
    id BIGINT PRIMARY KEY,
    form_id BIGINT,
    column_id BIGINT,
    filter_setting TEXT
);
CREATE TABLE IF NOT EXISTS dm_form_control (
    id BIGINT PRIMARY KEY,
    form_id BIGINT,
    control_setting TEXT
);
CREATE TABLE IF NOT EXISTS dm_form_button (
    id BIGINT PRIMARY KEY,
    form_id BIGINT,
    button_name VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS dm_table_relation (
    id BIGINT PRIMARY KEY,
    main_table_id BIGINT,
    child_table_id BIGINT,
    fk_column_id BIGINT
);
CREATE TABLE IF NOT EXISTS ss_app_deploy (
    id BIGINT PRIMARY KEY,
    app_id BIGINT,
    server_url VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS ss_extend_display (
    id BIGINT PRIMARY KEY,
    web_version INT,
    display_name VARCHAR(100),
    component_path VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS ss_code (
    id BIGINT PRIMARY KEY,
    app_id BIGINT,
    code_type VARCHAR(64),
    code_value VARCHAR(64),
    code_name VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS ss_navigation (
    id BIGINT PRIMARY KEY,
    app_id BIGINT,
    page_id BIGINT,
    nav_name VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS ss_page (
    id BIGINT PRIMARY KEY,
    app_id BIGINT,
    page_name VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS ss_button (
    id BIGINT PRIMARY KEY,
    page_id BIGINT,
    button_name VARCHAR(100)
);
