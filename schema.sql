CREATE TABLE IF NOT EXISTS offers (vendor varchar(50) NOT NULL, offer text NOT NULL);
