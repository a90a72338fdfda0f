-- Memory, in megabytes, that each application's JNLP asks for.
CREATE TABLE IF NOT EXISTS system_application_config (
	application VARCHAR(50) PRIMARY KEY,
	starting_memory INTEGER NOT NULL,
	maximum_memory INTEGER NOT NULL
);
